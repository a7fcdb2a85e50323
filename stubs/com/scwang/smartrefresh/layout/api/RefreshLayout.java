// Stand-in for the old SmartRefreshLayout 1.x package (not served): the old name of the layout interface.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
