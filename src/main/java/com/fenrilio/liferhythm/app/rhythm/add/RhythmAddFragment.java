/*
 * Screen for creating a rhythm: the save menu item reads the title field, and a non-blank title is
 * written through RhythmDao with both timestamps set to the current time. A successful save
 * reports RESULT_OK to the caller and finishes the hosting activity. A blank title leaves the
 * screen open and writes nothing.
 */
package com.fenrilio.liferhythm.app.rhythm.add;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenrilio.liferhythm.common.BaseFragment;
import com.fenrilio.liferhythm.common.serial.SerializableModel;
import com.fenrilio.liferhythm.db.MemoDbHelper;
import com.fenrilio.liferhythm.db.rhythm.RhythmDao;
import com.shijianguitai.gzmd.R;

/**
 * 添加节奏的画面
 */
public class RhythmAddFragment extends BaseFragment {
	/**
	 * Starts empty. On save only title, registeredAt and updateDate are filled before
	 * insertOrReplace; other fields keep their defaults.
	 */
	private SerializableModel rhythm = new SerializableModel();

	public static RhythmAddFragment newInstance(Bundle args) {
		// The activity may pass null extras; an empty Bundle keeps getArguments() non-null.
		if(args == null) {
			args = new Bundle();
		}
		RhythmAddFragment fragment = new RhythmAddFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this, onCreateOptionsMenu is not called for this fragment, so the task_add menu
		// and its save item never appear.
		setHasOptionsMenu(true);
		dbHelper = MemoDbHelper.getInstance(getAppContext());
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.task_add, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.rhythm_add_fragment, container, false);
		setupViews();
		return view;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.save:
			// The result is set and the activity finished only when saveRhythm wrote something, so
			// the caller sees RESULT_OK only for a stored rhythm.
			if (saveRhythm()) {
				getActivity().setResult(Activity.RESULT_OK);
				getActivity().finish();
			}
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	private void setupViews() {
	}

	private boolean saveRhythm() {
		

            EditText nameEdit = (EditText) view.findViewById(R.id.title);
            
            String name = nameEdit.getText().toString().trim();
            // The text is trimmed first, so whitespace-only input such as "   " counts as blank
            // and returns false.
            if ("".equals(name)) {
                return false;
            } else {
               
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                RhythmDao rhythmDao = new RhythmDao(db);
                
                rhythm.title = name;
                // The clock is read twice, so registeredAt and updateDate can differ by a
                // millisecond.
                rhythm.registeredAt = System.currentTimeMillis();
                rhythm.updateDate = System.currentTimeMillis();
                rhythmDao.insertOrReplace(rhythm);
                return true;
            }
        }
	
	

}
