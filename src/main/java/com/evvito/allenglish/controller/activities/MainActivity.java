/*
 * An empty activity; the splash test expects it to start when the server cannot be reached.
 */
package com.evvito.allenglish.controller.activities;

import android.app.Activity;

public class MainActivity extends Activity {
}
