/*
 * Handles the drawer's second list: row id 0 opens the app's store page through a market URI, and
 * id 1 starts an email with a preset recipient, subject and body.
 */
package nr.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import nrapps.android.storagetree.R;

class RateFeedbackClickListener implements android.widget.AdapterView.OnItemClickListener {
    final NavigationDrawerMainActivity activity;

    RateFeedbackClickListener(NavigationDrawerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent in = null;
        switch ((int) id) {
            case 0:
                in = new Intent(Intent.ACTION_VIEW);
                in.setData(Uri.parse("market://details?id=com.example.storageapp"));
                break;

            case 1:
                in = new Intent(Intent.ACTION_SENDTO);
                in.setData(Uri.parse("mailto:"));
                in.putExtra(Intent.EXTRA_EMAIL, new String[]{"help@storageapp.example"});
                in.putExtra(Intent.EXTRA_SUBJECT, "Feedback : " + activity.getString(R.string.app_name));
                in.putExtra(Intent.EXTRA_TEXT, " Please enter your feedback below this.");
                break;
        }
        // Any other id leaves the intent null. The intent starts only when some installed app can
        // handle it; otherwise a short error toast shows.
        if (in != null && in.resolveActivity(activity.getPackageManager()) != null)
            activity.startActivity(in);
        else
            Toast.makeText(activity, "Error !!!", Toast.LENGTH_SHORT).show();
        // The drawer closes whether or not anything was started.
        activity.drawerLayout.closeDrawer(activity.drawerContent);
    }
}
