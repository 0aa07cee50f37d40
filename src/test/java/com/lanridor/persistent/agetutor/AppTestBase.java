/*
 * Before each test, zeroes the main activity's static readings, drops the database helper's
 * singleton and restores PB to 760 and RQ to 0.8. It then offers helpers to start the main screen,
 * read a TextView and step FiO2 with its buttons.
 */
package com.lanridor.persistent.agetutor;

import android.app.Activity;
import android.widget.TextView;

import com.lanridor.persistent.agetutor.activity.AGEActivity;
import com.lanridor.persistent.agetutor.database.DBUtils;
import com.lanridor.persistent.agetutor.utils.Constants;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/** Clears the state that the app keeps in statics, which would otherwise leak between tests. */
public abstract class AppTestBase {

    @Before
    public void resetStatics() throws Exception {
        setStatic(AGEActivity.class, "mPaCO2", 0);
        setStatic(AGEActivity.class, "mPaO2", 0);
        setStatic(AGEActivity.class, "mFiO2", 0f);
        // With the singleton cleared, the next createDBUtils builds a helper for this test's
        // application rather than reusing an earlier one.
        setStatic(DBUtils.class, "singleton", null);
        Constants.BP = 760;
        Constants.R_COEFF = 0.8f;
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // getDeclaredField finds private fields declared on that exact class only, and the null
        // target works because the fields are static.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected static ActivityController<AGEActivity> startMain() {
        return Robolectric.buildActivity(AGEActivity.class).setup();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the FiO2 + or - button until FiO2 shows the given percentage. */
    protected static void stepFiO2To(Activity activity, int percent) {
        int now;
        // Only an exact match ends the loop, so the target must be a value the + and - steps can
        // land on.
        while ((now = Integer.parseInt(text(activity, R.id.tv_plus_minus_fio2))) != percent) {
            activity.findViewById(now < percent ? R.id.imageButtonPlusFiO2 : R.id.imageButtonMinusFiO2).performClick();
        }
    }
}
