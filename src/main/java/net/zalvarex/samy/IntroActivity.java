/*
 * Shows a full-screen splash layout, then after six seconds opens the main panel and closes
 * itself. On the first window focus change it hands two of its views to magicClass.scaleContents,
 * once only.
 */
package net.zalvarex.samy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class IntroActivity extends Activity {
	LinearLayout layout;
	magicClass mag;
	boolean scaled = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The title feature must be requested before setContentView, or the platform rejects the
		// request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_intro);

		Thread timer = new Thread() {
			public void run() {
				try {
					// The hand-off sits in finally, so even an interrupted sleep still moves on to
					// the panel.
					sleep(6000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					intent = new Intent(getApplicationContext(),
							MainPanelActivity.class);

					startActivity(intent
							.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
					// The panel takes the splash's place, so back from it does not return here.
					finish();
				}
			}
		};

		timer.start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.intro, menu);
		return true;
	}

	private Intent intent;

	public void onWindowFocusChanged(boolean hasFocus) {
		// hasFocus is ignored; the flag limits scaling to the first focus change, whether focus
		// was gained or lost.
		if (!scaled) {
			mag = new magicClass();
			mag.scaleContents(findViewById(R.id.mv1),
					findViewById(R.id.con1));
			scaled = true;
		}
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

}
