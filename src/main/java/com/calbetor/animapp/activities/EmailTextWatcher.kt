package com.calbetor.animapp.activities

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

/** Clears the e-mail field's error as soon as the user types again. */
class EmailTextWatcher(private val inputField: TextInputLayout) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        inputField.error = null
        inputField.isErrorEnabled = false
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
