/*
 * Extension properties on Activity for a guest checkout form: toolbar, progress bar, three
 * buttons, and name, email, phone and address fields. Each getter runs findViewById on every
 * access, so nothing is cached. Names such as toolbar and progressBar also exist in other screens'
 * packages, so an importing file gets the one whose package it imports.
 */
package kotlinx.android.synthetic.main.activity_guest_checkout

import android.app.Activity
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import com.app.sugarcosmetics.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.progressBar: ProgressBar get() = findViewById(R.id.progressBar)
val Activity.button_login: Button get() = findViewById(R.id.button_login)
val Activity.btn_getDetails: Button get() = findViewById(R.id.btn_getDetails)
val Activity.save_guess_address_btn: Button get() = findViewById(R.id.save_guess_address_btn)
/**
 * Edit texts are typed TextInputEditText; the matching TextInputLayout getters follow from
 * textinput_first_name on.
 */
val Activity.edittext_first_name: TextInputEditText get() = findViewById(R.id.edittext_first_name)
val Activity.edittext_email_id: TextInputEditText get() = findViewById(R.id.edittext_email_id)
val Activity.edittext_phone_number: TextInputEditText get() = findViewById(R.id.edittext_phone_number)
val Activity.edittext_address1: TextInputEditText get() = findViewById(R.id.edittext_address1)
val Activity.edittext_address2: TextInputEditText get() = findViewById(R.id.edittext_address2)
val Activity.edittext_pincode: TextInputEditText get() = findViewById(R.id.edittext_pincode)
val Activity.edittext_city: TextInputEditText get() = findViewById(R.id.edittext_city)
val Activity.edittext_state: TextInputEditText get() = findViewById(R.id.edittext_state)
val Activity.textinput_first_name: TextInputLayout get() = findViewById(R.id.textinput_first_name)
val Activity.textinput_email_id: TextInputLayout get() = findViewById(R.id.textinput_email_id)
val Activity.textinput_phone_number: TextInputLayout get() = findViewById(R.id.textinput_phone_number)
/**
 * The address-line layouts are named line_one and line_two while their edit texts are address1 and
 * address2, so the two sets share no common suffix.
 */
val Activity.textinput_address_line_one: TextInputLayout get() = findViewById(R.id.textinput_address_line_one)
val Activity.textinput_address_line_two: TextInputLayout get() = findViewById(R.id.textinput_address_line_two)
val Activity.textinput_pincode: TextInputLayout get() = findViewById(R.id.textinput_pincode)
val Activity.textinput_city: TextInputLayout get() = findViewById(R.id.textinput_city)
val Activity.textinput_state: TextInputLayout get() = findViewById(R.id.textinput_state)
