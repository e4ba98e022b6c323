/*
 * Masks typed text by wrapping it in a CharSequence that keeps the source's length but returns '*'
 * at every index. The source is held, not copied, so later edits show through at once. subSequence
 * wraps the matching slice of the source, so any span taken from the masked text stays masked.
 */
package com.galsavio.pharmacyap.Common;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Shows every typed character as '*', so the Aadhaar/ration number is hidden as it is typed.
 */
public class ChangeTransformationMethod extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new HiddenCharSequence(source);
    }

    private static class HiddenCharSequence implements CharSequence {
        private final CharSequence source;

        HiddenCharSequence(CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public char charAt(int index) {
            return '*';
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return new HiddenCharSequence(source.subSequence(start, end));
        }

        @Override
        public String toString() {
            // Appends this sequence to itself, so the result is length() asterisks: "1234" gives
            // "****".
            return new StringBuilder(length()).append(this, 0, length()).toString();
        }
    }
}
