/*
 * Declares the app's own FileProvider subclass, adding no behaviour.
 */
package com.evriza.mcall2.provider;

import android.support.v4.content.FileProvider;

public class MCallFileProvider extends FileProvider {
}
