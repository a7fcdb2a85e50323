#!/bin/bash
# Usage: aapt.sh JETIFIER_CLASSPATH   (run by maven-antrun-plugin in generate-sources, after
# maven-dependency-plugin copied the AARs to target/aar/{main,test}). Jetifies non-AndroidX AARs
# (as Gradle's enableJetifier would), puts the AARs' classes into target/classes (test-scope ones
# into target/test-classes), generates R.java for the app and every library into
# target/generated-sources/r, and packs the compiled resources + assets into target/resources.ap_,
# which Robolectric finds through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
cat > "$T/Jetify.java" <<'JAVA'
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.*;
import java.io.File;
import java.util.*;
public class Jetify {
  public static void main(String[] args) {
    Set<FileMapping> files = new HashSet<>();
    for (String f : args) files.add(new FileMapping(new File(f), new File(f.replace(".aar", ".jetified.aar"))));
    Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, true, null)
        .transform2(files, true, false);
  }
}
JAVA
java -cp "$1" "$T/Jetify.java" $(ls "$T"/aar/main/*.aar | grep -v -e /androidx -e '\.jetified\.aar$')
for a in "$T"/aar/*/*.aar; do
  [[ $a == *.jetified.aar ]] && continue
  [ -f "${a%.aar}.jetified.aar" ] && a2=${a%.aar}.jetified.aar || a2=$a
  unzip -qo "$a2" -d "${a%.aar}"
done
for d in "$T"/aar/*/*/; do
  out=$T/classes; [[ $d == */aar/test/* ]] && out=$T/test-classes
  for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
done
# aapt v1 rejects two AAPT2-only spellings that newer AARs use; rewrite them to the v1 equivalents.
sed -i -E 's/<attr format="[^"]*" name="android:/<attr name="android:/g; s/<id name=/<item type="id" name=/g' "$T"/aar/main/*/res/values*/*.xml
res=() pkgs=()
for d in "$T"/aar/main/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.raltenia.y001.phone.location
PROPS
