package nr.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import nrapps.android.storagetree.R;

class RateFeedbackClickListener implements android.widget.AdapterView.OnItemClickListener {
    final NavigationDrawerMainActivity activity;

    RateFeedbackClickListener(NavigationDrawerMainActivity navigationdrawermainactivity) {
        activity = navigationdrawermainactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Intent in = null;
        // Row id 0 opens the app's store page and 1 starts a feedback email. Any other id falls
        // through to the error toast.
        switch ((int)l) {
            case 0:
                in = new Intent("android.intent.action.VIEW");
                in.setData(Uri.parse("market://details?id=com.example.storageapp"));
                break;

            case 1:
                in = new Intent(Intent.ACTION_SENDTO);
                in.setData(Uri.parse("mailto:"));
                in.putExtra(Intent.EXTRA_EMAIL, new String[]{"help@storageapp.example"});
                in.putExtra(Intent.EXTRA_SUBJECT, (new StringBuilder("Feedback : ")).append(activity.getString(R.string.app_name)).toString());
                in.putExtra(Intent.EXTRA_TEXT, " Please enter your feedback below this.");
                break;
        }
        // Checking resolveActivity first shows the toast when no store or mail app is installed,
        // instead of startActivity throwing.
        if (in != null && in.resolveActivity(activity.getPackageManager()) != null)
            activity.startActivity(in);
        else
            Toast.makeText(activity, "Error !!!", 0).show();
        activity.drawerLayout.closeDrawer(activity.drawerContent);
    }
}
