/*
 * An empty FileProvider subclass that adds no behaviour of its own.
 */
package com.bravivio.dcxj.jjr.view;

import android.support.v4.content.FileProvider;

public class MyProvider extends FileProvider {
}
