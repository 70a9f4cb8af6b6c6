/*
 * Inflates every layout file with the app theme and collects each failure, so one run reports all
 * broken layouts together.
 */
package cn.mitetia.mlyy;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Every layout of the app (the screens', dialogs' and rows') builds its views, custom ones included. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws ReflectiveOperationException {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failed = new ArrayList<>();
        // The path is relative to the working directory, so the test must run from the module
        // root; elsewhere list returns null.
        String[] files = new File("src/main/res/layout").list();
        assertTrue(files.length > 500);
        for (String file : files) {
            String name = file.replace(".xml", "");
            try {
                // The file name minus .xml must match an R.layout field; a missing field throws a
                // checked exception that fails at once.
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(context), false);
            } catch (RuntimeException e) {
                failed.add(name + ": " + e);
            }
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
