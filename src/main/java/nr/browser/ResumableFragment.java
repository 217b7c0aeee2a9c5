package nr.browser;

import android.support.v4.app.Fragment;

/**
 * Keeps its own resumed flag, changed only through markResumed and markPaused, so subclasses can
 * hook both.
 */
public class ResumableFragment extends Fragment {

    private boolean resumed = false, skipNextResume = false;

    public void markResumed() {
        resumed = true;
    }

    public void markPaused() {
        resumed = false;
    }

    public boolean isMarkedResumed() {
        return resumed;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume is recorded only when isVisible() holds. A pending skip is consumed once.
        if (skipNextResume || !isVisible())
            skipNextResume = false;
        else
            markResumed();
    }

    @Override
    public void onPause() {
        super.onPause();
        markPaused();
    }
}
