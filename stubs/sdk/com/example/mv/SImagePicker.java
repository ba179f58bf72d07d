// Stand-in for the image picker module's SImagePicker. The gallery is the host's: forResult(code) starts
// Intent.ACTION_PICK (type image/*) from the fragment; the host answers with EXTRA_RESULT_SELECTION
// (ArrayList<String> of paths) and EXTRA_RESULT_ORIGINAL (boolean).
package com.example.mv;

import android.content.Intent;
import android.support.v4.app.Fragment;

public class SImagePicker {
    public static final String EXTRA_RESULT_SELECTION = "EXTRA_RESULT_SELECTION";
    public static final String EXTRA_RESULT_ORIGINAL = "EXTRA_RESULT_ORIGINAL";

    static PickerConfig config;

    private final Fragment fragment;
    private int maxCount = 1;

    private SImagePicker(Fragment fragment) { this.fragment = fragment; }

    public static void init(PickerConfig pickerConfig) { config = pickerConfig; }

    public static SImagePicker from(Fragment fragment) { return new SImagePicker(fragment); }

    public SImagePicker maxCount(int count) { maxCount = count; return this; }

    /** Grid columns of the picker screen, which is the host's here. */
    public SImagePicker rowCount(int count) { return this; }

    /** The host's gallery enforces no minimum. */
    public SImagePicker minCount(int count) { return this; }

    /** Single or multiple pick follows maxCount. */
    public SImagePicker pickMode(int mode) { return this; }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK).setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        fragment.startActivityForResult(intent, requestCode);
    }
}
