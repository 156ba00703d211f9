package com.gallavik.xkanjiplus.view.search;

/**
 * The word tab's camera search; it lists the recognised kanji just as the kanji tab's does.
 */
public class WordCameraFragment extends CharacterSearchFragment {
}
