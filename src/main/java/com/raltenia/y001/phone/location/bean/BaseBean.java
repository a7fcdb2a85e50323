/*
 * Empty class that declares no fields, constructors or methods of its own.
 */
package com.raltenia.y001.phone.location.bean;

public class BaseBean {
}
