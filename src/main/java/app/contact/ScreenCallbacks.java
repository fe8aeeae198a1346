/*
 * Declares callbacks: one receiving a user object and security token from a payment, and three
 * taking a Bundle for create, save and restore.
 */
package app.contact;

import android.os.Bundle;

import app.session.SecurityToken;
import app.session.UserObject;

public interface ScreenCallbacks {
    
    public void onPaymentResult(UserObject userObject, SecurityToken securityToken);
    
    public void onCreate2(android.os.Bundle savedInstanceState);
    
    public void onSaveState(android.os.Bundle outState);
    
    public void onRestoreState(android.os.Bundle savedInstanceState);
}
