/*
 * Activity subclass with no members of its own, so it behaves exactly as a plain Activity.
 */
package com.dalderel.shebang.activity;

import android.app.Activity;

public class ShebangFilterActivityCamera extends Activity {
}
