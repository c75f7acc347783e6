/*
 * Inflates every file in the layout resource folder under AppTheme into a throwaway parent. For
 * roots tagged as data-binding layouts, it also asks DataBindingUtil for a binding. Failures are
 * collected and reported in one assertion, so a single run lists every broken layout.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jixiuapp.android.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * Every layout of the app inflates under the app's theme with the custom views it names, and every
 * data-binding layout binds through the app's binding mapper to its binding class.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflatesAndEveryBindingLayoutBinds() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failures = new ArrayList<>();
        // The path is relative to the working directory, which must be the module folder; if the
        // folder is absent, list() returns null and the loop throws.
        for (String file : new File("src/main/res/layout").list()) {
            // Each file name without .xml must be an R.layout field. A file with no field stops
            // the test with NoSuchFieldException instead of being recorded as a failure.
            Field field = R.layout.class.getField(file.replace(".xml", ""));
            int id = field.getInt(null);
            try {
                View view = inflater.inflate(id, new FrameLayout(activity), false);
                Object tag = view.getTag();
                // Data binding tags the root of a binding layout with a string starting "layout/",
                // and bind returns null when the mapper knows no binding for that root.
                if (tag instanceof String && ((String) tag).startsWith("layout/")
                        && DataBindingUtil.bind(view) == null) {
                    failures.add(field.getName() + ": no binding");
                }
            } catch (RuntimeException e) {
                Throwable cause = e;
                // Walks down to the innermost cause, since inflation errors arrive wrapped in
                // InflateException.
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(field.getName() + ": " + cause);
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
