/*
 * Turns a deep-link URL, plus optional extras from a notification or banner, into an Intent for
 * the matching app screen. parseDeepLink picks a route from the first dot-separated label of the
 * URL's host. For the app-site hosts it hands off to routeUrl, which picks a screen from the first
 * and sometimes the second path segment. Screens that need an account go through builders that ask
 * UserSession.restoreSession for the session state. These choose the target screen for logged-in
 * users or the OTP login screen for guests. IntentFactory builds each Intent that carries the
 * link: it logs a push-opened event, attaches the URL and id, and sets the link as the Intent's
 * data.
 */
package app.analytics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.app.sugarcosmetics.common.CommonWebViewActivity;
import com.app.sugarcosmetics.VirtualTryOn.VirtualTryOnActivity;
import com.app.sugarcosmetics.YouTubeActivity;
import com.app.sugarcosmetics.addresscreen.AddedAddreessActivity;
import com.app.sugarcosmetics.collections.CollectionActivityV2;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.Menu;
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity;
import com.app.sugarcosmetics.login.login_flow_v2.OTPActivity;
import com.app.sugarcosmetics.new_offers.new_offers;
import com.app.sugarcosmetics.orderscreen.OrderScreenActivity;
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity;
import com.app.sugarcosmetics.referral.NewRewardsActivity;
import com.app.sugarcosmetics.searchscreen.SearchScreenActivity;
import com.app.sugarcosmetics.wishlist.WishListActivity;

import app.session2.UserSession;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import java.net.URL;
import java.util.List;

public final class DeepLinkRouter {

    /**
     * Single shared router; it holds no state, so each call works only from its arguments.
     */
    public static final DeepLinkRouter instance = new DeepLinkRouter();

    /**
     * Sends logged-in users to the saved-address screen and guests to OTP login; mask 48 drops
     * both extras and title, so only the URL and an empty id are passed.
     */
    public final Intent buildAddressIntent(Context context, String nav_url) {
        // The callback cannot assign a local variable, so the chosen Intent goes into this holder;
        // the method returns whatever was stored before restoreSession returned, which is null if
        // neither callback ran by then.
        final Ref.ObjectRef<Intent> result = new Ref.ObjectRef<>();
        UserSession.INSTANCE.restoreSession(context,new UserSession.SessionCallback() {
            @Override
            public void onLoggedInSession(String userSession) {
                result.element = IntentFactory.createIntentWithDefaults(IntentFactory.instance,
                        "",
                        nav_url, 
                        context, 
                        AddedAddreessActivity.class, 
                        null, 
                        null, 
                        48, 
                        null);
            }
            @Override
            public void onGuestSession(String userSession) {
                result.element = IntentFactory.createIntentWithDefaults(IntentFactory.instance,
                        "",
                        nav_url,
                        context,
                        OTPActivity.class,
                        null,
                        null,
                        48,
                        null);
            }
        });
        return result.element;
    }

    /**
     * Same session split as buildAddressIntent, with the order-history screen as the logged-in
     * target.
     */
    public final Intent buildOrdersIntent(Context context, String nav_url) {
        final Ref.ObjectRef<Intent> result = new Ref.ObjectRef<>();
        UserSession.INSTANCE.restoreSession(context,new UserSession.SessionCallback() {
            @Override
            public void onLoggedInSession(String sess) {
                result.element = IntentFactory.createIntentWithDefaults(IntentFactory.instance,
                        "",
                        nav_url,
                        context,
                        OrderScreenActivity.class,
                        null,
                        null,
                        48,
                        null);
            }
            @Override
            public void onGuestSession(String sess) {
                result.element = IntentFactory.instance != null ? IntentFactory.createIntentWithDefaults(IntentFactory.instance,
                        "",
                        nav_url,
                        context,
                        OTPActivity.class,
                        null,
                        null,
                        48,
                        null) : null;

            }
        });
        return result.element;
    }

    public final Intent parseDeepLink(final String deep_link_url, Context context, Bundle extras) {

        try {
            // This handler turns any parsing or routing exception, such as a malformed URL or a
            // scheme java.net.URL does not know, into a plain home-screen Intent.
            try {
                Intent navIntent = null;
                URL link = new URL(deep_link_url);
                // A URL without an authority fails this check and falls to the home-screen
                // handler.
                Intrinsics.checkNotNullExpressionValue(link.getAuthority(),"URL(nav_url).authority");
                // Splits the host on dots with no limit, so "m.example.com" gives ["m", "example",
                // "com"] and only the first label is switched on.
                List<String> compU = StringsKt.split(link.getAuthority(),(new String[]{"."}),false,0);


                // An empty host yields a single empty label, which falls to the default web-view
                // route.
                if(compU != null && compU.size() > 0) {
                    switch (compU.get(0).toString()) {
                        case "blog": {
                            navIntent = IntentFactory.instance.createIntent("", deep_link_url, context, CommonWebViewActivity.class, new Bundle(), "Blogs");
                            return navIntent;
                        }
                        case "qa":
                        case "in":
                            // The VTO check is case-sensitive and covers the whole URL, path and
                            // query included; a match opens virtual try-on with the caller's
                            // extras.
                            if (!StringsKt.contains(deep_link_url,"VTO",false)) {
                                navIntent = routeUrl(deep_link_url, context, extras);
                                return navIntent;
                            } else {
                                navIntent = IntentFactory.instance.createIntent("", deep_link_url, context, VirtualTryOnActivity.class, extras, "");
                                return navIntent;
                            }
                        // The "m" and "sugarcosmetics" hosts route purely by path, with no VTO
                        // check.
                        case "m":
                            navIntent = routeUrl(deep_link_url, context, extras);
                            return navIntent;
                        case "sugarcosmetics":
                            navIntent = routeUrl(deep_link_url, context, extras);
                            return navIntent;
                        case "webview": {
                            // Unlike the other hosts, the page and toolbar title come from the
                            // extras, not from the link, which only selects this branch.
                            String url = extras != null ? extras.getString("url") : null;
                            String title = extras != null ? extras.getString("toolbar_title") : null;
                            navIntent = IntentFactory.instance.createIntent("", url, context, CommonWebViewActivity.class, extras, title);
                            return navIntent;
                        }
                        case "stores": {
                            navIntent = IntentFactory.instance.createIntent("",deep_link_url,context,CommonWebViewActivity.class,new Bundle(),"Store Locator");
                            return navIntent;
                        }
                        case "video": {
                            String uri = null;
                            String videoTitle = null;


                            uri = extras != null ? extras.getString("url") : null;
                            // a banner's link carries no "url": the video is the link's last path segment
                            if (uri == null) uri = Uri.parse(deep_link_url).getLastPathSegment();
                            // The video Intent is created with an empty id.
                            String ID = "";
                            videoTitle = extras != null ? extras.getString("toolbar_title") : null;
                            // The title falls back to the title of any Menu already in the extras.
                            Menu shown = extras != null ? (Menu) extras.getParcelable(Constants.Intent.INSTANCE.getMenu()) : null;
                            if (videoTitle == null && shown != null) videoTitle = shown.getTitle();
                            // YouTubeActivity reads the video and its title from a Menu
                            if (extras == null) extras = new Bundle();
                            // This replaces any Menu the caller put in the extras with one holding
                            // id 0 and the resolved title and video.
                            extras.putParcelable(Constants.Intent.INSTANCE.getMenu(), new Menu(0, videoTitle, uri));
                            navIntent = IntentFactory.instance.createIntent(ID, uri, context, YouTubeActivity.class, extras, videoTitle);

                            return  navIntent;
                        }
                        default:
                            break;
                    }
                    // Any other host opens the link in the web view
                    if (extras != null) {
                        Menu menu = (Menu) extras.getParcelable(Constants.Intent.INSTANCE.getMenu());
                    }
                    // The caller's extras, any Menu included, are passed on, with id, title and
                    // url written into them.
                    navIntent = IntentFactory.instance.createIntent("", deep_link_url, context, CommonWebViewActivity.class, extras, "");
                    return navIntent;
                }
                else{
                    navIntent = null;
                    return navIntent;
                }
            }
            catch(Exception e)
            {
                // Mask 48 drops extras and title, so the home screen receives only the link and an
                // empty id.
                return IntentFactory.createIntentWithDefaults(IntentFactory.instance,"",deep_link_url,context, HomeScreenActivity.class,null,null,48,null);
            }
        }
        catch(Throwable t)
        {
            // Reached only by throwables the inner handler does not catch, such as Errors, or by a
            // failure while building the fallback.
            return null;
        }

    }

    /**
     * Logged-in users are sent to the home screen with its pager set to item 3, guests to OTP
     * login.
     */
    public final Intent buildLoginIntent(Context context, String nav_url) {

        final Ref.ObjectRef<Intent> result = new Ref.ObjectRef<>();
        UserSession.INSTANCE.restoreSession(context,new UserSession.SessionCallback() {
            @Override
            public void onGuestSession(String userSession) {
                result.element = IntentFactory.createIntentWithDefaults(IntentFactory.instance,
                        "",
                        nav_url,
                        context,
                        OTPActivity.class,
                        null,
                        null,
                        48,
                        null);
            }
            @Override
            public void onLoggedInSession(String userSession) {
                result.element = IntentFactory.createIntentWithDefaults(IntentFactory.instance,
                        "",
                        nav_url,
                        context,
                        HomeScreenActivity.class,
                        null,
                        null,
                        48,
                        null);
                // Reads the Intent back from the holder to add the pager position after it was
                // built.
                Intent login_intent = result.element;
                if (login_intent != null) {
                    login_intent.putExtra(Constants.Viewpager.INSTANCE.getCurrentItem(),3);
                }
            }
        });
        return result.element;
    }


    /**
     * Maps a link's path to a screen; unlike parseDeepLink it does not catch exceptions, so
     * failures reach its caller. Some incomplete paths return null, as noted below.
     */
    public final Intent routeUrl(final String nav_url, Context context, Bundle extras) {

        Intent nav_Intent = null;
        final Ref.ObjectRef<Intent> result = new Ref.ObjectRef<>();
        String type = extras != null ? extras.getString("type") : null;
        // The id from the extras is used only by the player and product routes.
        String id = extras != null ? extras.getString("id") : null;
        // Checked before any path routing, so a URL containing this marker opens the home screen
        // whatever its path.
        if (nav_url != null && StringsKt.contains(nav_url,"#fwplayer",false)) {
            result.element = IntentFactory.createIntentWithDefaults(IntentFactory.instance , id, nav_url,context,HomeScreenActivity.class,null,null,48,null);
            return result.element;
        }
        if(nav_url != null && !Uri.parse(nav_url).getPathSegments().isEmpty())
            switch(Uri.parse(nav_url).getPathSegments().get(0)) {
                case "pages":
                    // A bare /pages link with no second segment leaves the holder null, so null is
                    // returned.
                    if(Uri.parse(nav_url).getPathSegments().size() > 1)
                    {
                            switch (Uri.parse(nav_url).getPathSegments().get(1)) {
                                // Wishlist, orders and addresses depend on the session and may
                                // return the login screen instead.
                                case "wishlist":
                                    result.element = buildWishlistIntent(context, nav_url);
                                    break;
                                case "terms-conditions":
                                    result.element = IntentFactory.instance.createIntent("", nav_url, context, CommonWebViewActivity.class, new Bundle(), "Terms & Conditions");
                                    break;
                                case "returns-refunds":
                                    result.element = IntentFactory.instance.createIntent("", nav_url, context, CommonWebViewActivity.class, new Bundle(), "Refund & Return policy");
                                    break;
                                case "my-orders":
                                    result.element = buildOrdersIntent(context, nav_url);
                                    break;
                                case "addresses":
                                    result.element = buildAddressIntent(context, nav_url);
                                    break;
                                case "faqs":
                                    result.element = IntentFactory.instance.createIntent("", nav_url, context, CommonWebViewActivity.class, new Bundle(), "FAQs");
                                    break;
                                case "offer":
                                    result.element = IntentFactory.createIntentWithDefaults(IntentFactory.instance, "", nav_url, context, new_offers.class, null, null, 48, null);
                                    break;
                                case "about-us":
                                    result.element = IntentFactory.instance.createIntent("", nav_url, context, CommonWebViewActivity.class, new Bundle(), "About us");
                                    break;
                                default:
                                    // Unknown pages open in the web view with the caller's extras
                                    // and an empty title.
                                    result.element = IntentFactory.instance.createIntent("", nav_url, context, CommonWebViewActivity.class, extras, "");
                                    break;
                            }
                    }
                    return result.element;
                case "referral":
                    final Ref.ObjectRef<Bundle> bundle = new Ref.ObjectRef<>();
                    // Mask 32 keeps this empty bundle but drops the title, so createIntent fills
                    // it with id, a null title and url before copying it into the Intent.
                    bundle.element = new Bundle();

                    UserSession.INSTANCE.restoreSession(context,new UserSession.SessionCallback() {
                        @Override
                        public void onGuestSession(String userSession) {
                            result.element = IntentFactory.createIntentWithDefaults(IntentFactory.instance,
                                    "",
                                    nav_url,
                                    context,
                                    OTPActivity.class,
                                    null,
                                    null,
                                    48,
                                    null);
                        }
                        @Override
                        public void onLoggedInSession(String userSession) {
                            result.element = IntentFactory.createIntentWithDefaults(IntentFactory.instance,
                                    "",
                                    nav_url,
                                    context,
                                    NewRewardsActivity.class,
                                    bundle.element,
                                    null,
                                    32,
                                    null);
                        }
                    });
                    return result.element;

                // Same target as the pages/my-orders and account/orders routes.
                case "my-orders":
                    nav_Intent = buildOrdersIntent(context, nav_url);
                    return nav_Intent;
                case "rewards":
                    // Like referral but with mask 48, so no extras bundle reaches the rewards
                    // screen.
                    UserSession.INSTANCE.restoreSession(context,new UserSession.SessionCallback() {
                        @Override
                        public void onGuestSession(String userSession) {
                            result.element = IntentFactory.createIntentWithDefaults(IntentFactory.instance,
                                    "",
                                    nav_url,
                                    context,
                                    OTPActivity.class,
                                    null,
                                    null,
                                    48,
                                    null);
                        }
                        @Override
                        public void onLoggedInSession(String userSession) {
                            result.element = IntentFactory.createIntentWithDefaults(IntentFactory.instance,
                                    "",
                                    nav_url,
                                    context,
                                    NewRewardsActivity.class,
                                    null,
                                    null,
                                    48,
                                    null);
                        }
                    });
                    return result.element;
                case "search":
                    // Search gets no extras and no title.
                    nav_Intent = IntentFactory.instance.createIntent("",nav_url,context, SearchScreenActivity.class,null,null);
                    return nav_Intent;

                case "apps":
                    // Only /apps/store-locator is handled; any other apps path returns null.
                    if (Uri.parse(nav_url).getPathSegments().size() > 1 && Intrinsics.areEqual(Uri.parse(nav_url).getPathSegments().get(1), "store-locator")) {
                        nav_Intent = IntentFactory.instance.createIntent("",nav_url,context,CommonWebViewActivity.class,new Bundle(),"Store Locator");
                    }

                    return nav_Intent;
                case "collections":
                    // Mask 32 keeps the caller's extras and drops the title.
                    nav_Intent = IntentFactory.createIntentWithDefaults(IntentFactory.instance,"",nav_url,context, CollectionActivityV2.class,extras,null,32,null);
                    return nav_Intent;

                case "cart":
                    Intent cartIntent = IntentFactory.createIntentWithDefaults(IntentFactory.instance, "", nav_url,context, HomeScreenActivity.class,null,null,48,null);
                    // Pager position 2 on the home screen; the account routes use 3.
                    cartIntent.putExtra(Constants.Viewpager.INSTANCE.getCurrentItem(),2);
                    return cartIntent;
                case "stores":
                    nav_Intent = IntentFactory.instance.createIntent("",nav_url,context,CommonWebViewActivity.class,new Bundle(),"Store Locator");
                    return nav_Intent;
                case "blog":
                    nav_Intent = IntentFactory.instance.createIntent("", nav_url, context, CommonWebViewActivity.class, new Bundle(), "Blog");
                    return nav_Intent;
                case "account":
                    if (Uri.parse(nav_url).getPathSegments().size() > 1){
                        // Login and register share one route; an unmatched second segment falls
                        // out of the switch to the plain home screen below.
                        switch(Uri.parse(nav_url).getPathSegments().get(1))
                        {
                            case "orders":
                                nav_Intent = buildOrdersIntent(context, nav_url);
                                return nav_Intent;
                            case "addresses":
                                nav_Intent = buildAddressIntent(context, nav_url);
                                return nav_Intent;
                            case "login":
                                nav_Intent = buildLoginIntent(context,nav_url);
                                return nav_Intent;
                            case "register":
                                nav_Intent = buildLoginIntent(context,nav_url);
                                return nav_Intent;

                        }
                        nav_Intent = IntentFactory.createIntentWithDefaults(IntentFactory.instance, "", nav_url, context, HomeScreenActivity.class, null, null, 48, null);
                        return nav_Intent;
                    }
                    else {
                        // A bare /account link opens the home screen at pager position 3.
                        nav_Intent = IntentFactory.createIntentWithDefaults(IntentFactory.instance, "", nav_url, context, HomeScreenActivity.class, null, null, 48, null);
                        nav_Intent.putExtra(Constants.Viewpager.INSTANCE.getCurrentItem(), 3);
                        return nav_Intent;
                    }
                case "products":
                    // The product id comes from the extras, not the path; with no extras it is
                    // null.
                    nav_Intent = IntentFactory.createIntentWithDefaults(IntentFactory.instance, id , nav_url,context, ProductScreenActivity.class,null,null,48,null);
                    return nav_Intent;
                default:
                    // Any other first segment opens the home screen with the link attached.
                    nav_Intent = IntentFactory.createIntentWithDefaults(IntentFactory.instance, "" , nav_url , context, HomeScreenActivity.class,null,null,48,null);
                    return nav_Intent;
            }
            else
            {
                // Built directly rather than through IntentFactory, so no push-opened event is
                // logged and no URL extra or data is attached.
                nav_Intent = new Intent(context, HomeScreenActivity.class);
                return nav_Intent;
            }


    }

    public static final class IntentFactory {
        /**
         * Every route builds its Intent through this shared instance.
         */
        public static final IntentFactory instance = new IntentFactory();

        // Bit 16 of the mask drops the extras, bit 32 drops the title
        public static Intent createIntentWithDefaults(IntentFactory factory, String id, String nav_url, Context context, Class cls, Bundle extra, String menu, int mask, Object marker) {
            // Worked: 48 & 16 = 16 and 48 & 32 = 32, so 48 drops both; 32 & 16 = 0, so 32 keeps
            // the extras. The marker argument is ignored.
            if ((mask & 16) != 0) {
                extra = null;
            }

            if ((mask & 32) != 0) {
                menu = null;
            }

            return factory.createIntent(id, nav_url, context, cls, extra, menu);
        }

        public final Intent createIntent(String id, String nav_url, Context context, Class<? extends AppCompatActivity> cls, Bundle extra, String menu) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(cls, "cls");
            // Each Intent built here first logs a push-opened event.
            AnalyticsEvents.INSTANCE.logPushOpened(context);
            // Called with no callback, so it runs only for its side effects and chooses no route.
            UserSession.INSTANCE.restoreSession(context, null);
            final Intent intent = new Intent(context, cls);
            // The link goes in under the share-URL key and the id under "id", even when there is
            // no extras bundle.
            intent.putExtra(Constants.INSTANCE.getPRODUCT_SHARE_URL(), nav_url);
            intent.putExtra("id", id);
            // The caller's bundle itself is changed: id, title and url are written into it,
            // replacing any values under those keys.
            if (extra != null) {
                extra.putString("id", id);
            }

            if (extra != null) {
                extra.putString("title", menu);
            }

            if (extra != null) {
                extra.putString("url", nav_url);
            }
            System.out.println("Bundle : " + (extra));
            if (extra != null) {
                // Copied after the direct extras, so on a key clash the bundle's values are the
                // ones the Intent keeps.
                intent.putExtras(extra);
            }

            // The link also becomes the Intent's data URI.
            intent.setData(Uri.parse(nav_url));
            return intent;
        }

        public IntentFactory() {
        }
    }

    /**
     * Logged-in users get the wishlist screen and guests OTP login, both with mask 48.
     */
    public final Intent buildWishlistIntent(Context context,String nav_url) {

        final Ref.ObjectRef<Intent> result = new Ref.ObjectRef<>();
        UserSession.INSTANCE.restoreSession(context,new UserSession.SessionCallback() {
            @Override
            public void onGuestSession(String userSession) {
                result.element = IntentFactory.createIntentWithDefaults(IntentFactory.instance,
                        "",
                        nav_url,
                        context,
                        OTPActivity.class,
                        null,
                        null,
                        48,
                        null);
            }
            @Override
            public void onLoggedInSession(String userSession) {
                result.element = IntentFactory.createIntentWithDefaults(IntentFactory.instance,
                        "",
                        nav_url,
                        context,
                        WishListActivity.class,
                        null,
                        null,
                        48,
                        null);
            }
        });
        return result.element;
    }
}
