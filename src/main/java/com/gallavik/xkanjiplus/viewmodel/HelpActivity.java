/*
 * Shows the help and about screen, and opens outside apps for feedback mail, the social page and
 * the store listing. onCreate sets the toolbar with a close icon and writes the installed version
 * name into the version label. It also renders the team text as HTML with tappable links. The
 * toolbar home item and the back button both finish with the bottom/top slide pair. The launch
 * methods have the public void (View) form used by android:onClick handlers.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.gallavik.xkanjiplus.R;

public class HelpActivity extends android.support.v7.app.AppCompatActivity {

    // region View Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_help);
        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar);


        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(android.support.v4.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.ic_close_white_24dp, null));

        PackageInfo packageInfo = null;
        try {
            // Flag 0 asks only for the basic package info, which already includes versionName.
            packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = packageInfo.versionName;

        TextView versionView = (TextView)findViewById(R.id.version);
        // The label is v followed by the version name; for example, a version name of 1.4 shows as
        // v1.4.
        versionView.setText("v" + version);

        TextView teamTextView = (TextView) findViewById(R.id.team);
        teamTextView.setText(Html.fromHtml(getString(R.string.intro_team)));
        // LinkMovementMethod makes the link spans built by Html.fromHtml react to taps; without it
        // the links are drawn but inert.
        teamTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The toolbar close button arrives as android.R.id.home. It finishes with the slide pair and
     * returns true to mark the item consumed; any other item gets the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_enter_bottom, R.anim.slide_exit_top);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_enter_bottom, R.anim.slide_exit_top);
    }
    // endregion

    // region Event Methods
    public void launchEmail(View view) {
        String emailAddress = getString(R.string.team_email);

        // Subject and body are percent-encoded with Uri.encode, so spaces or characters such as &
        // and = cannot break the query string.
        String uriText =
                "mailto:" + emailAddress +
                        "?subject=" + Uri.encode(getString(R.string.feedback_mail_subject)) +
                        "&body=" + Uri.encode(getString(R.string.feedback_mail_body));

        Uri uri = Uri.parse(uriText);

        // ACTION_SENDTO with a mailto URI restricts the chooser to apps that handle e-mail
        // addresses.
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        sendIntent.setData(uri);
        startActivity(Intent.createChooser(sendIntent, "Send mail..."));
    }

    /**
     * getPackageInfo throws when that package is not installed, which jumps to the web address.
     * Because the catch takes any Exception, a failure of the first startActivity also falls back
     * to the browser.
     */
    public void launchFacebook(View view) {
        Intent intent;
        try {
            // open the page in the Facebook app if it is installed, else in the browser
            this.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/YOUR_FACEBOOK_PAGE_ID"));
            this.startActivity(intent);
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/YOUR_FACEBOOK_PAGE_ID"));
            this.startActivity(intent);
        }
    }

    /**
     * Tries the market scheme first. If no installed app handles it, startActivity throws
     * ActivityNotFoundException and the same listing opens as a Play Store web page. Both use this
     * app's own package name as the id.
     */
    public void launchStore(View view) {
        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }
    // endregion
}
