/*
 * Renders the checkout list of payment methods in a RecyclerView, one row per Method, with the row
 * layout chosen from the method's title string. getItemViewType maps each title to a viewType
 * number, onCreateViewHolder turns that number into a holder class, and onBindViewHolder tells
 * holders apart with instanceof and fills each with cart-derived text, tags, nested lists and
 * listeners. Every click listener set here is the shared clickListener, and rows tag themselves
 * with payment type, mode and method id so that listener can tell them apart. selectedMethodId
 * decides which expandable rows open, and the most recently bound UPI and card rows leave their
 * validators in upiValidator and cardValidator.
 */
package app.payment2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AdapterCardBinding;
import app.databinding.AdapterPreferredUpiBinding;
import app.databinding.AdapterUpiBinding;
import app.databinding.CredItemBinding;
import app.databinding.PreferredCardBinding;
import app.payment.PaymentViewModel;

import br.com.ilhasoft.support.validation.Validator;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.addtocart.Cart;
import com.app.sugarcosmetics.entity.addtocart.PaymentMode;
import com.app.sugarcosmetics.entity.razorpay.ChildrensForMethods;
import com.app.sugarcosmetics.entity.razorpay.Method;
import com.app.sugarcosmetics.razorpay.RazorPayActivityNew;
import com.bumptech.glide.Glide;
import com.razorpay.Razorpay;

import watcher.CardNumberWatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class PaymentMethodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row type codes returned by getItemViewType and matched in onCreateViewHolder. They are
     * mutable public ints, so they must stay distinct from each other and from 0, which marks an
     * unknown title.
     */
    public int viewTypeAvailable = 1;
    /**
     * Shared handler for row clicks, buttons and every nested adapter built here. It tells rows
     * apart through the view tags set in onBindViewHolder.
     */
    public final View.OnClickListener clickListener;
    public int viewTypeUpi = 2;
    public int viewTypeCard = 3;
    public int viewTypeWallet = 4;
    public int viewTypeNetBanking = 5;
    public int viewTypeCod = 6;
    public int viewTypeAvailableHeader = 7;
    public int viewTypePickAnotherHeader = 8;
    public int viewTypePreferredHeader = 9;
    public int viewTypePreferredUpi = 10;
    public int viewTypePreferredCard = 11;
    public int viewTypePreferredWallet = 12;
    public int viewTypePreferredNetBanking = 13;
    public int viewTypeNotApplicable = 14;
    public int viewTypeCredPay = 15;
    public int viewTypePayLater = 16;
    public int viewTypeCardlessEmi = 17;
    public int viewTypeOther = 18;
    /**
     * Backing rows, kept by reference, so changes the caller makes to this list are what counting
     * and binding see. A null list is treated as empty.
     */
    public final ArrayList<Method> methods;
    public final Razorpay razorpay;
    public final RazorPayActivityNew activity;
    public final PaymentViewModel viewModel;
    public final Cart cart;
    /**
     * Text for the cash-on-delivery row; null falls back to the cod_message string.
     */
    public final String recommendation;
    /**
     * Passed through unchanged to the wallet, pay-later and net banking inner adapters.
     */
    public final String paymentInfo;
    /**
     * Rebuilt on each bind of a UPI or preferred UPI row, so it validates whichever of those rows
     * was bound last. It is null until one is bound.
     */
    @Nullable
    public Validator upiValidator;
    /**
     * Rebuilt on each bind of a card or preferred card row, so it follows the most recently bound
     * one. It is null until one is bound.
     */
    @Nullable
    public Validator cardValidator;
    /**
     * Id of the method whose row should be expanded, compared with Objects.equals against each
     * bound method's id, which tolerates a null id. It starts at 0.
     */
    public Integer selectedMethodId = 0;
    /**
     * Adapter-wide flag: once one CardViewHolder has received a CardNumberWatcher, later
     * CardViewHolder binds skip it. The preferred card row instead tracks this per input view
     * through a tag.
     */
    public boolean cardWatcherAttached;

    /**
     * Stores every dependency as given. The activity supplies resources and also serves as the
     * save-card checkbox listener.
     */
    public PaymentMethodsAdapter(ArrayList<Method> methods, View.OnClickListener clickListener, Razorpay razorpay, RazorPayActivityNew razorPayActivityNew, PaymentViewModel paymentScreenViewmodel, Cart cart, String recommendation, String paymentInfo) {
        this.methods = methods;
        this.clickListener = clickListener;
        this.razorpay = razorpay;
        this.activity = razorPayActivityNew;
        this.viewModel = paymentScreenViewmodel;
        this.cart = cart;
        this.recommendation = recommendation;
        this.paymentInfo = paymentInfo;

    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<Method> getMethods() {
        return methods;
    }

    public @Nullable
    Validator getUpiValidator() {
        return upiValidator;
    }

    public @Nullable
    Validator getCardValidator() {
        return cardValidator;
    }

    /**
     * Only records the id. Rows read it the next time they are bound, so a rebind is needed before
     * any expand state changes.
     */
    public void setSelectedMethodId(Integer selectedMethodId) {
        this.selectedMethodId = selectedMethodId;
    }

    @Override
    public int getItemCount() {
        return methods != null ? methods.size() : 0;
    }

    /**
     * Matches the method's title exactly and case-sensitively against fixed strings. A null method
     * or title becomes the empty string and, like any unknown title, yields 0, which
     * onCreateViewHolder turns into the generic PaymentMethodViewHolder. For example, "Cash On
     * Delivery" gives 6, while "upi" in lower case gives 0.
     */
    @Override
    public int getItemViewType(int position) {
        String title = "";
        Method method = methods != null ? methods.get(position) : null;
        if (method != null) {
            title = method.getTitle();
        }
        switch (title != null ? title : "") {
            case "AVAILABLE":
                return viewTypeAvailable;
            case "UPI":
                return viewTypeUpi;
            case "CARD":
                return viewTypeCard;
            case "WALLET":
                return viewTypeWallet;
            case "NET BANKING":
                return viewTypeNetBanking;
            case "Cash On Delivery":
                return viewTypeCod;
            case "AVAILABLE_HEADER":
                return viewTypeAvailableHeader;
            case "PICK_ANOTHER_HEADER":
                return viewTypePickAnotherHeader;
            // This title must match the data's spelling exactly; any other spelling sends those
            // rows to the fallback type 0.
            case "PREFFERED_PAYMENT_HEADER":
                return viewTypePreferredHeader;
            case "PREFERRED_UPI":
                return viewTypePreferredUpi;
            case "PREFERRED_CARD":
                return viewTypePreferredCard;
            case "PREFERRED_WALLET":
                return viewTypePreferredWallet;
            case "PREFERRED_NET_BANKING":
                return viewTypePreferredNetBanking;
            case "NOT_APPLICABLE_FOR_OTHER_MODES":
                return viewTypeNotApplicable;
            case "CRED_PAY":
                return viewTypeCredPay;
            case "CARDLESS_EMI":
                return viewTypeCardlessEmi;
            case "PAY_LATER":
                return viewTypePayLater;
            default:
                return 0;
        }
    }

    /**
     * Branches on the holder's class, not on the view type, and only the first matching instanceof
     * branch runs. Each branch sets texts and tags, builds nested lists the first time a row's
     * inner RecyclerView is seen, and expands or collapses selectable rows.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        Method method = methods != null ? methods.get(position) : null;
        // The row carries its method id, or null, so the click listener can tell which method was
        // tapped.
        holder.itemView.setTag(R.string.tag_method_id, method != null ? method.getId() : null);
        PaymentMode paymentMode = cart != null ? cart.getPayment_mode() : null;
        // Boxed Boolean: null and false both count as no active offer below.
        Boolean razorpayOffers = paymentMode != null ? paymentMode.getRazorpay_offers() : null;
        // Only the saved payment modes row is marked save; every other holder is marked new.
        if (holder instanceof BankViewHolder) {
            holder.itemView.setTag(R.string.tag_payment_type, "save");
        } else {
            holder.itemView.setTag(R.string.tag_payment_type, "new");
        }

        if (holder instanceof RootViewHolder) {
            ((TextView) holder.itemView.findViewById(R.id.textview_methods)).setText("PREFERRED PAYMENT MODE FOR THIS OFFER");
            // The coupon line is made visible only when a discount code exists. Otherwise it shows
            // NA and keeps whatever visibility it already had, including from an earlier bind of
            // this recycled view.
            if (cart != null && cart.getInvoice() != null && cart.getInvoice().getDiscount_code() != null) {
                holder.itemView.findViewById(R.id.textview_coupon).setVisibility(View.VISIBLE);
                ((TextView) holder.itemView.findViewById(R.id.textview_coupon)).setText(activity.getResources().getString(R.string.title_coupon, cart.getInvoice().getDiscount_code()));
            } else {
                ((TextView) holder.itemView.findViewById(R.id.textview_coupon)).setText(activity.getResources().getString(R.string.title_coupon, "NA"));
            }
        } else if (holder instanceof BasicViewHolder) {
            ((TextView) holder.itemView.findViewById(R.id.textview_methods)).setText("SAVED PAYMENT MODE");
        } else if (holder instanceof PlainViewHolder) {
            ((TextView) holder.itemView.findViewById(R.id.textview_methods)).setText("PAY USING OTHER PAYMENT MODES");
        } else if (holder instanceof ViewBindingHolder) {
            // Without an active offer, the layout's own text is left unchanged.
            if (razorpayOffers != null && razorpayOffers) {
                ((TextView) holder.itemView.findViewById(R.id.textview_methods)).setText(activity.getResources().getString(R.string.title_not_applicable_for_other_mode, cart != null && cart.getInvoice() != null ? cart.getInvoice().getDiscount_code() : null));
            }
        } else if (holder instanceof BankViewHolder) {
            ((TextView) holder.itemView.findViewById(R.id.textview_available_title)).setText("SAVED PAYMENT MODES");
            // Mode tags such as card, upi, wallets, pay_later, nb, cod and cred are what the
            // shared click listener sees for each row kind.
            holder.itemView.setTag(R.string.tag_payment_mode, "card");

            // Inner list setup runs only while the nested RecyclerView has no adapter. A rebound
            // recycled row therefore keeps its first adapter and does not stack item decorations,
            // and the row click listener is set only in that first pass.
            if (((RecyclerView) holder.itemView.findViewById(R.id.rv_available)).getAdapter() == null) {
                holder.itemView.setOnClickListener(clickListener);
                ((RecyclerView) holder.itemView.findViewById(R.id.rv_available)).setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.VERTICAL, false));

                ((RecyclerView) holder.itemView.findViewById(R.id.rv_available)).setAdapter(new AvailableMethodsAdapter(clickListener, razorpay, (ArrayList<ChildrensForMethods>) (method != null ? method.getList() : null), activity, viewModel));
                ((RecyclerView) holder.itemView.findViewById(R.id.rv_available)).addItemDecoration(new VerticalDividerDecoration(activity));

            }


        } else if (holder instanceof UpiViewHolder2) {
            holder.itemView.setTag(R.string.tag_payment_mode, "upi");
            ((UpiViewHolder2) holder).getBinding().titleText.setText(activity.getResources().getString(R.string.title_upi));
            ((UpiViewHolder2) holder).getBinding().getRoot().setOnClickListener(clickListener);
            // Both the whole row and the add-new-UPI card route to the shared listener.
            holder.itemView.findViewById(R.id.card_add_new_upi).setOnClickListener(clickListener);
            ((UpiViewHolder2) holder).getBinding().setViewModel(viewModel);
            // Replaces any validator from an earlier bind, so the field follows the latest UPI
            // row.
            this.upiValidator = new Validator(((UpiViewHolder2) holder).getBinding());
            // Unlike the other nested lists, the UPI app list is built only when the method has
            // children. Otherwise the list and its divider keep the layout's default visibility.
            if (((UpiViewHolder2) holder).getBinding().recyclerView.getAdapter() == null && (method != null ? method.getList() : null) != null) {
                ((UpiViewHolder2) holder).getBinding().recyclerView.setVisibility(View.VISIBLE);
                ((UpiViewHolder2) holder).getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                ((UpiViewHolder2) holder).getBinding().recyclerView.addItemDecoration(new ItemOffsetDecoration());
                holder.itemView.findViewById(R.id.view_line).setVisibility(View.VISIBLE);
                ((UpiViewHolder2) holder).getBinding().recyclerView.setAdapter(new UpiAdapter(clickListener, method.getList(), viewTypeUpi));
            }
            ((UpiViewHolder2) holder).getBinding().upiButton.setOnClickListener(clickListener);
            ((UpiViewHolder2) holder).getBinding().upiLayout.setVisibility(View.VISIBLE);
            // A selected row expands, and upiLayout is then hidden if isExpanded reports open and
            // shown otherwise. A row that is not selected collapses with upiLayout left visible.
            if (Objects.equals(selectedMethodId, method != null ? method.getId() : null)) {
                ((UpiViewHolder2) holder).getBinding().expandableLayout.expand(true);
                if (((UpiViewHolder2) holder).getBinding().expandableLayout.isExpanded()) {
                    ((UpiViewHolder2) holder).getBinding().upiLayout.setVisibility(View.GONE);
                } else {
                    ((UpiViewHolder2) holder).getBinding().upiLayout.setVisibility(View.VISIBLE);

                }
            } else {
                ((UpiViewHolder2) holder).getBinding().expandableLayout.collapse(true);
            }

        } else if (holder instanceof PreferredUpiViewHolder) {
            ((TextView) holder.itemView.findViewById(R.id.textview_methods_offer)).setText("PREFERRED PAYMENT MODE FOR THIS OFFER");
            if (cart != null && cart.getInvoice() != null && cart.getInvoice().getDiscount_code() != null) {
                holder.itemView.findViewById(R.id.textview_coupon_offer).setVisibility(View.VISIBLE);
                ((TextView) holder.itemView.findViewById(R.id.textview_coupon_offer)).setText(activity.getResources().getString(R.string.title_coupon, cart.getInvoice().getDiscount_code()));
            } else {
                ((TextView) holder.itemView.findViewById(R.id.textview_coupon_offer)).setText(activity.getResources().getString(R.string.title_coupon, "NA"));
            }
            // Same upi mode tag as the plain UPI row, so the click listener handles both alike.
            holder.itemView.setTag(R.string.tag_payment_mode, "upi");
            ((PreferredUpiViewHolder) holder).getBinding().textViewMethods.setText(activity.getResources().getString(R.string.title_preferred_upi));
            ((PreferredUpiViewHolder) holder).getBinding().textViewMethodsBelowCard.setText(activity.getResources().getString(R.string.title_upi_below));

            ((PreferredUpiViewHolder) holder).getBinding().getRoot().setOnClickListener(clickListener);
            ((PreferredUpiViewHolder) holder).getBinding().imageViewNext.setImageResource(R.drawable.ic_upi_logo);
            ((PreferredUpiViewHolder) holder).getBinding().setViewModel(viewModel);
            // Overwrites any validator left by a plain UPI row bind.
            this.upiValidator = new Validator(((PreferredUpiViewHolder) holder).getBinding());
            // Unlike the plain UPI row, this list is built even when the method's children are
            // null, in which case UpiAdapter receives null.
            if (((PreferredUpiViewHolder) holder).getBinding().methodsList.getAdapter() == null) {
                ((PreferredUpiViewHolder) holder).getBinding().methodsList.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                ((PreferredUpiViewHolder) holder).getBinding().methodsList.addItemDecoration(new ItemOffsetDecoration());
                ((PreferredUpiViewHolder) holder).getBinding().methodsList.setAdapter(new UpiAdapter(clickListener, method != null ? method.getList() : null, viewTypePreferredUpi));
            }
            if (Objects.equals(selectedMethodId, method != null ? method.getId() : null)) {
                ((PreferredUpiViewHolder) holder).getBinding().expandableLayout.expand(true);
            } else {
                ((PreferredUpiViewHolder) holder).getBinding().expandableLayout.collapse(true);
            }

        } else if (holder instanceof CardViewHolder) {
            // Besides the mode tag, the button below gets the row type under tag_method and the
            // holder itself as its plain tag; these are separate tag slots, so the click listener
            // can reach this row's binding from the clicked button. A focus change on the name
            // input posts a resize that depends on the card type.
            holder.itemView.setTag(R.string.tag_payment_mode, "card");
            ((CardViewHolder) holder).getBinding().titleText.setText(activity.getResources().getString(R.string.title_for_card));
            ((CardViewHolder) holder).getBinding().getRoot().setOnClickListener(clickListener);
            ((CardViewHolder) holder).getBinding().setViewModel(viewModel);
            // Overwrites any validator left by a preferred card row bind.
            this.cardValidator = new Validator(((CardViewHolder) holder).getBinding());
            if (!cardWatcherAttached) {
                ((CardViewHolder) holder).getBinding().creditCardInput.addTextChangedListener(new CardNumberWatcher());
                cardWatcherAttached = true;
            }

            ((CheckBox) holder.itemView.findViewById(R.id.checkbox_save_card_actual)).setOnCheckedChangeListener(activity);
            ((CardViewHolder) holder).getBinding().nameInput.setOnFocusChangeListener(new SavedCardFocusListener(holder));
            ((CardViewHolder) holder).getBinding().button.setTag(R.string.tag_method, viewTypeCard);
            ((CardViewHolder) holder).getBinding().button.setTag(holder);
            ((CardViewHolder) holder).getBinding().button.setOnClickListener(clickListener);

            // When selected, the row expands and the arrow turns pink if isExpanded reports open,
            // black otherwise. An unselected row collapses without touching the arrow, so it keeps
            // whichever image it last showed.
            if (Objects.equals(selectedMethodId, method != null ? method.getId() : null)) {
                ((CardViewHolder) holder).getBinding().expandableLayout.expand(true);
                if (((ExpandableLayout) holder.itemView.findViewById(R.id.expandable_layout)).isExpanded()) {
                    Glide.with(((ImageView) holder.itemView.findViewById(R.id.image_view_next))).load(R.drawable.ic_right_arrow_pink).into(((ImageView) holder.itemView.findViewById(R.id.image_view_next)));
                } else {
                    Glide.with(((ImageView) holder.itemView.findViewById(R.id.image_view_next))).load(R.drawable.ic_right_arrow_black).into(((ImageView) holder.itemView.findViewById(R.id.image_view_next)));
                }
            } else {
                ((CardViewHolder) holder).getBinding().expandableLayout.collapse(true);
            }

        } else if (holder instanceof PreferredCardViewHolder) {
            // Same wiring as the plain card row but on the preferred binding, with the save-card
            // checkbox forced on at every bind.
            holder.itemView.setTag(R.string.tag_payment_mode, "card");
            ((PreferredCardViewHolder) holder).getBinding().titleText.setText(activity.getResources().getString(R.string.title_preferred_for_card));
            ((PreferredCardViewHolder) holder).getBinding().subtitleText.setText(activity.getResources().getString(R.string.title_preferred_for_card_below));
            ((PreferredCardViewHolder) holder).getBinding().brandIcon.setImageResource(R.drawable.ic_creditcard_logo);

            ((PreferredCardViewHolder) holder).getBinding().getRoot().setOnClickListener(clickListener);
            ((PreferredCardViewHolder) holder).getBinding().setViewModel(viewModel);
            ((PreferredCardViewHolder) holder).getBinding().checkBox.setChecked(true);

            // Overwrites any validator left by a plain card row bind.
            this.cardValidator = new Validator(((PreferredCardViewHolder) holder).getBinding());
            // The watcher is attached once per input view, so rebinding a recycled row does not
            // stack another one.
            if (((PreferredCardViewHolder) holder).getBinding().creditInput.getTag(R.string.tag_method) == null) {
                ((PreferredCardViewHolder) holder).getBinding().creditInput.addTextChangedListener(new CardNumberWatcher());
                ((PreferredCardViewHolder) holder).getBinding().creditInput.setTag(R.string.tag_method, viewTypePreferredCard);
            }
            ((PreferredCardViewHolder) holder).getBinding().numberInput.setOnFocusChangeListener(new CardFocusListener(holder));
            ((PreferredCardViewHolder) holder).getBinding().saveButton.setTag(R.string.tag_method, viewTypePreferredCard);
            ((PreferredCardViewHolder) holder).getBinding().saveButton.setTag(holder);
            ((PreferredCardViewHolder) holder).getBinding().checkBox.setOnCheckedChangeListener(activity);
            ((PreferredCardViewHolder) holder).getBinding().saveButton.setOnClickListener(clickListener);
            // Expands only the selected method's row; the arrow image is not changed here.
            if (Objects.equals(selectedMethodId, method != null ? method.getId() : null)) {
                ((PreferredCardViewHolder) holder).getBinding().expandableLayout.expand(true);
            } else {
                ((PreferredCardViewHolder) holder).getBinding().expandableLayout.collapse(true);
            }


        } else if (holder instanceof NetBankingViewHolder) {
            // This holder type is created for viewTypeWallet, so it carries the wallets tag and a
            // WalletAdapter2 inner list.
            holder.itemView.setTag(R.string.tag_payment_mode, "wallets");

            holder.itemView.setOnClickListener(clickListener);
            // Horizontal inner list, set up once per inner RecyclerView.
            if (((RecyclerView) ((NetBankingViewHolder) holder).itemView.findViewById(R.id.recyclerview_wallet)).getAdapter() == null) {
                ((RecyclerView) ((NetBankingViewHolder) holder).itemView.findViewById(R.id.recyclerview_wallet)).setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                ((RecyclerView) ((NetBankingViewHolder) holder).itemView.findViewById(R.id.recyclerview_wallet)).setAdapter(new WalletAdapter2(clickListener, (method != null ? method.getList() : null), razorpay, viewTypeWallet, paymentInfo));
                ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_wallet)).addItemDecoration(new ItemOffsetDecoration());
            }

        } else if (holder instanceof WalletMethodViewHolder) {
            // This holder type is created for viewTypePayLater.
            holder.itemView.setTag(R.string.tag_payment_mode, "pay_later");

            holder.itemView.setOnClickListener(clickListener);
            if (((RecyclerView) ((WalletMethodViewHolder) holder).itemView.findViewById(R.id.recyclerview_pay_later)).getAdapter() == null) {
                ((RecyclerView) ((WalletMethodViewHolder) holder).itemView.findViewById(R.id.recyclerview_pay_later)).setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                ((RecyclerView) ((WalletMethodViewHolder) holder).itemView.findViewById(R.id.recyclerview_pay_later)).setAdapter(new WalletMethodAdapter(clickListener, (method != null ? method.getList() : null), razorpay, viewTypePayLater, paymentInfo));
                ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_pay_later)).addItemDecoration(new ItemOffsetDecoration());
            }

        } else if (holder instanceof WalletViewHolder) {
            // This holder type is created for viewTypeCardlessEmi and shares the pay_later mode
            // tag with the pay-later row.
            holder.itemView.setTag(R.string.tag_payment_mode, "pay_later");

            holder.itemView.setOnClickListener(clickListener);
            if (((RecyclerView) ((WalletViewHolder) holder).itemView.findViewById(R.id.recyclerview_cardless_emi)).getAdapter() == null) {
                ((RecyclerView) ((WalletViewHolder) holder).itemView.findViewById(R.id.recyclerview_cardless_emi)).setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                // Writes a filtered copy back into the Method itself before the adapter reads it,
                // so later readers of this Method see only the filtered children. A null list
                // skips the filter and the adapter receives null.
                if ((method != null ? method.getList() : null) != null) {
                    List<ChildrensForMethods> methodList = method.getList();
                    assert methodList != null;
                    // keep only the entries whose wallet key starts with "zestmoney"
                    method.setList(new ArrayList<>(methodList.stream().filter((ChildrensForMethods methods) -> methods.getWalletKey().startsWith("zestmoney")).collect(Collectors.toList())));
                }
                ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_cardless_emi)).setAdapter(new WalletAdapter(clickListener, (method != null ? method.getList() : null), razorpay, viewTypeCardlessEmi));
                ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_cardless_emi)).addItemDecoration(new ItemOffsetDecoration());
            }

        } else if (holder instanceof PreferredWalletViewHolder) {
            ((TextView) holder.itemView.findViewById(R.id.textview_methods_offer)).setText("PREFERRED PAYMENT MODE FOR THIS OFFER");

            if (cart != null && cart.getInvoice() != null && cart.getInvoice().getDiscount_code() != null) {
                holder.itemView.findViewById(R.id.textview_coupon_offer).setVisibility(View.VISIBLE);

                ((TextView) holder.itemView.findViewById(R.id.textview_coupon_offer)).setText(activity.getResources().getString(R.string.title_coupon, cart.getInvoice().getDiscount_code()));
            } else {
                ((TextView) holder.itemView.findViewById(R.id.textview_coupon_offer)).setText(activity.getResources().getString(R.string.title_coupon, "NA"));
            }
            holder.itemView.setTag(R.string.tag_payment_mode, "wallets");

            holder.itemView.setOnClickListener(clickListener);
            if (((RecyclerView) ((PreferredWalletViewHolder) holder).itemView.findViewById(R.id.recyclerview_wallet)).getAdapter() == null) {
                ((RecyclerView) ((PreferredWalletViewHolder) holder).itemView.findViewById(R.id.recyclerview_wallet)).setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_wallet)).setAdapter(new PreferredWalletAdapter(clickListener, (method != null ? method.getList() : null), razorpay, viewTypePreferredWallet));
                ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_cardless_emi)).addItemDecoration(new ItemOffsetDecoration());
            }

        } else if (holder instanceof MethodViewHolder) {
            // This holder type is created for viewTypeNetBanking; the view-more text uses the same
            // click listener as the row.
            holder.itemView.setTag(R.string.tag_payment_mode, "nb");

            holder.itemView.setOnClickListener(clickListener);
            ((TextView) holder.itemView.findViewById(R.id.textview_view_more)).setOnClickListener(clickListener);

            if (((RecyclerView) ((MethodViewHolder) holder).itemView.findViewById(R.id.recyclerview_netbanking)).getAdapter() == null) {
                ((RecyclerView) (holder).itemView.findViewById(R.id.recyclerview_netbanking)).setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_netbanking)).setAdapter(new MethodListAdapter(clickListener, (method != null ? method.getList() : null), razorpay, viewTypeNetBanking, paymentInfo));
                ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_netbanking)).addItemDecoration(new ItemOffsetDecoration());
            }

        } else if (holder instanceof PreferredNetBankingViewHolder) {
            ((TextView) holder.itemView.findViewById(R.id.textview_methods_offer)).setText("PREFERRED PAYMENT MODE FOR THIS OFFER");

            // The coupon line follows the same show-or-NA rule as the other preferred rows.
            if (cart != null && cart.getInvoice() != null && cart.getInvoice().getDiscount_code() != null) {
                holder.itemView.findViewById(R.id.textview_coupon_offer).setVisibility(View.VISIBLE);
                ((TextView) holder.itemView.findViewById(R.id.textview_coupon_offer)).setText(activity.getResources().getString(R.string.title_coupon, cart.getInvoice().getDiscount_code()));
            } else {
                ((TextView) holder.itemView.findViewById(R.id.textview_coupon_offer)).setText(activity.getResources().getString(R.string.title_coupon, "NA"));
            }

            holder.itemView.setTag(R.string.tag_payment_mode, "nb");

            holder.itemView.setOnClickListener(clickListener);
            // The preferred net banking list is vertical with dividers, where the plain one is
            // horizontal with item offsets.
            if (((RecyclerView) ((PreferredNetBankingViewHolder) holder).itemView.findViewById(R.id.recyclerview_netbanking)).getAdapter() == null) {
                ((RecyclerView) (holder).itemView.findViewById(R.id.recyclerview_netbanking)).setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
                ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_netbanking)).setAdapter(new MethodListAdapter(clickListener, (method != null ? method.getList() : null), razorpay, viewTypePreferredNetBanking, paymentInfo));
                ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_netbanking)).addItemDecoration(new VerticalDividerDecoration(activity));
            }

        } else if (holder instanceof ZestViewHolder) {
            // This holder type is created for viewTypeCod.
            holder.itemView.setTag(R.string.tag_payment_mode, "cod");

            ((TextView) holder.itemView.findViewById(R.id.textview_methods)).setText(activity.getResources().getString(R.string.title_cash_on_delivery));
            if (recommendation != null) {
                ((TextView) holder.itemView.findViewById(R.id.textViewRecommandation)).setText(recommendation);
            } else {
                ((TextView) holder.itemView.findViewById(R.id.textViewRecommandation)).setText(activity.getResources().getString(R.string.cod_message));

            }
            PaymentMode codPaymentMode = cart != null ? cart.getPayment_mode() : null;
            // The amount is the removed-coupon amount when an offer is active and the invoice
            // total otherwise. For example, with a total of 499 and no offer, the button reads PAY
            // ₹ 499 BY CASH. A missing value is concatenated as null.
            String amountWithLabel = (codPaymentMode != null && codPaymentMode.getRazorpay_offers() != null && codPaymentMode.getRazorpay_offers() ? codPaymentMode.getRemoved_coupon_amt() : (cart != null && cart.getInvoice() != null ? cart.getInvoice().getTotal() : null));
            ((AppCompatButton) holder.itemView.findViewById(R.id.button_continue_cod)).setText("PAY ₹ " + amountWithLabel + " BY CASH");
            ((AppCompatButton) holder.itemView.findViewById(R.id.button_continue_cod)).setOnClickListener(clickListener);

            holder.itemView.setOnClickListener(clickListener);

            // Follows the same selected-row expansion and arrow colour rule as the card row, using
            // the cod views.
            if (Objects.equals(selectedMethodId, method != null ? method.getId() : null)) {
                ((ExpandableLayout) holder.itemView.findViewById(R.id.expandable_layout_cod)).expand(true);
                if (((ExpandableLayout) holder.itemView.findViewById(R.id.expandable_layout_cod)).isExpanded()) {
                    Glide.with(((ImageView) holder.itemView.findViewById(R.id.image_view_next_cod))).load(R.drawable.ic_right_arrow_pink).into(((ImageView) holder.itemView.findViewById(R.id.image_view_next_cod)));
                } else {
                    Glide.with(((ImageView) holder.itemView.findViewById(R.id.image_view_next_cod))).load(R.drawable.ic_right_arrow_black).into(((ImageView) holder.itemView.findViewById(R.id.image_view_next_cod)));
                }
            } else {
                ((ExpandableLayout) holder.itemView.findViewById(R.id.expandable_layout_cod)).collapse(true);
            }

        } else if (holder instanceof CredPayViewHolder) {
            // Only the inner main_methods_cred layout receives clicks here; the row itself gets no
            // listener.
            holder.itemView.setTag(R.string.tag_payment_mode, "cred");

            ((ConstraintLayout) holder.itemView.findViewById(R.id.main_methods_cred)).setOnClickListener(clickListener);
        }


    }

    /**
     * Maps each view type to a holder class and layout. The three header types share
     * adapter_headers but get distinct holder classes, so onBindViewHolder can give each its own
     * title. Any type not listed, including 0 for an unknown title, falls through to
     * PaymentMethodViewHolder with adapter_group.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == viewTypePreferredHeader) {
            return new RootViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_headers, parent, false));
        }
        if (viewType == viewTypeAvailableHeader) {
            return new BasicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_headers, parent, false));
        }
        if (viewType == viewTypePickAnotherHeader) {
            return new PlainViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_headers, parent, false));
        }
        if (viewType == viewTypeNotApplicable) {
            return new ViewBindingHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_other_mode_not_applicable, parent, false));
        }
        if (viewType == viewTypeAvailable) {
            return new BankViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_avail, parent, false));
        }
        // Holders built from generated binding classes expose getBinding; the rest wrap a plainly
        // inflated view and are read with findViewById when bound.
        if (viewType == viewTypePreferredUpi) {

            return new PreferredUpiViewHolder(AdapterPreferredUpiBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        if (viewType == viewTypeUpi) {
            return new UpiViewHolder2(AdapterUpiBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        if (viewType == viewTypePreferredCard) {
            return new PreferredCardViewHolder(PreferredCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        if (viewType == viewTypeCard) {
            return new CardViewHolder(AdapterCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        if (viewType == viewTypePreferredWallet) {
            return new PreferredWalletViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_preferred_wallet, parent, false));
        }
        // Note the pairing: wallet rows use NetBankingViewHolder, pay-later rows use
        // WalletMethodViewHolder and cardless EMI rows use WalletViewHolder, and onBindViewHolder
        // branches on these class names.
        if (viewType == viewTypeWallet) {
            return new NetBankingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_wallet, parent, false));
        }
        if (viewType == viewTypePayLater) {
            return new WalletMethodViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pay_later, parent, false));
        }
        if (viewType == viewTypeCardlessEmi) {
            return new WalletViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cardless_emi, parent, false));
        }

        if (viewType == viewTypePreferredNetBanking) {
            return new PreferredNetBankingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.preferred_net_banking, parent, false));
        }
        if (viewType == viewTypeNetBanking) {
            return new MethodViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.net_banking, parent, false));
        }
        if (viewType == viewTypeCredPay) {
            return new CredPayViewHolder(CredItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        if (viewType == viewTypeCod) {
            return new ZestViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cod, parent, false));
        }
        return new PaymentMethodViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_group, parent, false));
    }
}
