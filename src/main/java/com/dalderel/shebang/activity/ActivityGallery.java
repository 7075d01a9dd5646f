/*
 * Declares an empty Activity subclass that adds nothing beyond the platform Activity defaults.
 */
package com.dalderel.shebang.activity;

import android.app.Activity;

public class ActivityGallery extends Activity
{

}
