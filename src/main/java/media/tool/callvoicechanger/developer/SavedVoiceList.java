/*
 * Lists the recordings stored in CallSettingsDatabase and plays the one tapped. onCreate loads
 * parallel name and value lists and shows the names. A tap passes the matching pair to playVoice.
 * playVoice first stops any earlier AudioTrack or SoundPool. It then either loads the file into a
 * SoundPool for the two marker values, or reads the whole file and streams it as 16-bit mono PCM,
 * taking the value as the sample rate.
 */
package media.tool.callvoicechanger.developer;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

/**
 * Lists the voices saved from the voice screens. A tap plays AudioRecorder2/NAME.mp3 at the rate
 * it was saved with, as ChangeVoiceActivity.playVoice does; the markers 10 and 20 play it through
 * SoundPool at 0.5 and 1.2, as playSoundEffect does.
 */
public class SavedVoiceList extends Activity {

	/**
	 * Built as the activity is constructed, with the activity as its context, before onCreate
	 * runs.
	 */
	CallSettingsDatabase voiceStore = new CallSettingsDatabase(this);
	/**
	 * fileNames and fileValues are parallel lists: index i of one pairs with index i of the other,
	 * which the click handler depends on.
	 */
	ArrayList<String> fileNames;
	ArrayList<String> fileValues;
	private AudioTrack audioTrack;
	private SoundPool soundPool;

	public void playVoice(String name, String value) {
		if (audioTrack != null) {
			audioTrack.stop();
			audioTrack.release();
			audioTrack = null;
		}
		if (soundPool != null) {
			// Releasing stops whatever the previous pool was playing.
			soundPool.release();
		}
		String path = Environment.getExternalStorageDirectory().getPath() + "/AudioRecorder2/" + name + ".mp3";
		try {
			// A value that is not an integer, such as the seed's value0, throws
			// NumberFormatException, and the catch turns that into the retry toast.
			int rate = Integer.parseInt(value);
			if (rate == 10 || rate == 20) {
				soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
				// Marker 10 plays at half speed and marker 20 at 1.2 times speed. Any other
				// integer is used as a sample rate below.
				final float speed = rate == 10 ? 0.5f : 1.2f;
				// The sample plays once it has loaded.
				soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
					@Override
					public void onLoadComplete(SoundPool pool, int sampleId, int status) {
						// Status 0 means the sample loaded. On any other status nothing plays.
						if (status == 0) {
							pool.play(sampleId, 1, 1, 0, 0, speed);
						}
					}
				});
				soundPool.load(path, 0);
				return;
			}
			File file = new File(path);
			// The whole file is read into memory before playback. A missing file throws
			// FileNotFoundException, which leads to the toast.
			final byte[] audioData = new byte[(int) file.length()];
			DataInputStream dis = new DataInputStream(new FileInputStream(file));
			dis.readFully(audioData);
			dis.close();
			// Example: a stored value of 13155 plays the bytes as 13155 Hz mono 16-bit PCM. The
			// buffer size is the platform minimum for that format.
			final AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, rate, AudioFormat.CHANNEL_OUT_MONO,
					AudioFormat.ENCODING_PCM_16BIT, AudioTrack.getMinBufferSize(rate, AudioFormat.CHANNEL_OUT_MONO,
					AudioFormat.ENCODING_PCM_16BIT), AudioTrack.MODE_STREAM);
			// Kept in the field so the next playVoice call can stop and release it.
			audioTrack = track;
			track.play();
			// A blocking write on a MODE_STREAM track lasts as long as the clip, so it runs off the
			// UI thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					track.write(audioData, 0, audioData.length);
				}
			}).start();
		} catch (Exception e) {
			// Any failure shows the same toast: a parse error, a file error, or the AudioTrack
			// constructor throwing.
			Toast.makeText(getApplicationContext(), "Please Try Again.", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.saved_voice_list);
		fileNames = voiceStore.getFileNames();
		fileValues = voiceStore.getFileValues();
		ListView savedList = (ListView) findViewById(R.id.savedVoiceList);
		savedList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, fileNames));
		savedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes both lists, so they must stay the same length.
				playVoice(fileNames.get(position), fileValues.get(position));
			}
		});
	}
}
