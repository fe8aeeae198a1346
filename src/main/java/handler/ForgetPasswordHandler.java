package handler;

/**
 * The presenter the sign-in and forgot-password screens hand to their bindings
 * (ToolbarLayoutBinding.setForgetPasswordHandler, CollapsingToolbarBinding.setHandler). The layouts
 * bind no call on it: the screens handle their clicks themselves.
 */
public class ForgetPasswordHandler {
}
