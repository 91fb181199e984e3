/*
 * An empty class: it holds no state and defines no behaviour.
 */
package com.adapter;

public class AdapterControlDevice {
}
