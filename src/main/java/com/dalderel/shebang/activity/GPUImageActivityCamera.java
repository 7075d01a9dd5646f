/*
 * An Activity subclass that adds no behaviour of its own.
 */
package com.dalderel.shebang.activity;

import android.app.Activity;

public class GPUImageActivityCamera extends Activity {
}
