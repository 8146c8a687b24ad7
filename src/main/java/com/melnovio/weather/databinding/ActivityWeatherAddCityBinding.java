/*
 * Binds the views of the activity_weather_add_city layout to typed fields, so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up every required child by ID and passes them all to the private
 * constructor. The finished object holds only final references and never changes. Callers usually
 * get an instance from inflate and use getRoot as the content view, while bind serves code that
 * already holds the inflated tree; a tree lacking any expected ID makes bind throw rather than
 * return a partly filled binding.
 */
package com.melnovio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melnovio.weather.R;
import com.melnovio.weather.view.FontTextView;

/**
 * Implements ViewBinding so generic code can ask any binding for its root through getRoot. Every
 * public field is non-null once an instance exists, because bind checks each lookup before calling
 * the constructor.
 */
public final class ActivityWeatherAddCityBinding implements ViewBinding {
  /**
   * The outermost view of the inflated layout, kept private and exposed only through getRoot; bind
   * passes this same object as clContainer too.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgV1;

  @NonNull
  public final View bgV2;

  @NonNull
  public final View bgV3;

  @NonNull
  public final Space bottomMargin;

  /**
   * Not a separate child: bind assigns the root itself here, so changes made through clContainer
   * apply to the whole screen's root.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * Like every other typed field, its class must match the element declared in the layout, because
   * bind assigns the lookup result to a local of this exact type.
   */
  @NonNull
  public final EditText etInputAddress;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlFeedback;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final RecyclerView rvSelectCityContainer;

  @NonNull
  public final TextView tvAddCityTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCurrentLocation;

  /**
   * Declared as FontTextView rather than TextView, so the layout element with this ID must be a
   * FontTextView or a subclass of it.
   */
  @NonNull
  public final FontTextView tvCurrentLocationTemplate;

  /**
   * The five delete-selection views are separate fields with no array or list behind them, so code
   * that handles them by number must map 1 to 5 onto these names itself.
   */
  @NonNull
  public final TextView tvDeleteSelection1;

  @NonNull
  public final TextView tvDeleteSelection2;

  @NonNull
  public final TextView tvDeleteSelection3;

  @NonNull
  public final TextView tvDeleteSelection4;

  @NonNull
  public final TextView tvDeleteSelection5;

  @NonNull
  public final TextView tvGoPreStep;

  @NonNull
  public final TextView tvLocationImmediately;

  /**
   * Each numbered select-location view is paired with a FontTextView whose name ends in Template,
   * giving five numbered pairs alongside the current-location pair.
   */
  @NonNull
  public final TextView tvSelectLocation1;

  @NonNull
  public final FontTextView tvSelectLocation1Template;

  @NonNull
  public final TextView tvSelectLocation2;

  @NonNull
  public final FontTextView tvSelectLocation2Template;

  @NonNull
  public final TextView tvSelectLocation3;

  @NonNull
  public final FontTextView tvSelectLocation3Template;

  @NonNull
  public final TextView tvSelectLocation4;

  @NonNull
  public final FontTextView tvSelectLocation4Template;

  @NonNull
  public final TextView tvSelectLocation5;

  @NonNull
  public final FontTextView tvSelectLocation5Template;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found; the constructor stores the references as given without checking them again.
   */
  private ActivityWeatherAddCityBinding(@NonNull ConstraintLayout rootView, @NonNull View bgV1,
      @NonNull View bgV2, @NonNull View bgV3, @NonNull Space bottomMargin,
      @NonNull ConstraintLayout clContainer, @NonNull EditText etInputAddress,
      @NonNull ImageView ivBack, @NonNull RelativeLayout rlFeedback,
      @NonNull RecyclerView rvSearchResult, @NonNull RecyclerView rvSelectCityContainer,
      @NonNull TextView tvAddCityTitle, @NonNull TextView tvCancel,
      @NonNull TextView tvCurrentLocation, @NonNull FontTextView tvCurrentLocationTemplate,
      @NonNull TextView tvDeleteSelection1, @NonNull TextView tvDeleteSelection2,
      @NonNull TextView tvDeleteSelection3, @NonNull TextView tvDeleteSelection4,
      @NonNull TextView tvDeleteSelection5, @NonNull TextView tvGoPreStep,
      @NonNull TextView tvLocationImmediately, @NonNull TextView tvSelectLocation1,
      @NonNull FontTextView tvSelectLocation1Template, @NonNull TextView tvSelectLocation2,
      @NonNull FontTextView tvSelectLocation2Template, @NonNull TextView tvSelectLocation3,
      @NonNull FontTextView tvSelectLocation3Template, @NonNull TextView tvSelectLocation4,
      @NonNull FontTextView tvSelectLocation4Template, @NonNull TextView tvSelectLocation5,
      @NonNull FontTextView tvSelectLocation5Template) {
    this.rootView = rootView;
    this.bgV1 = bgV1;
    this.bgV2 = bgV2;
    this.bgV3 = bgV3;
    this.bottomMargin = bottomMargin;
    this.clContainer = clContainer;
    this.etInputAddress = etInputAddress;
    this.ivBack = ivBack;
    this.rlFeedback = rlFeedback;
    this.rvSearchResult = rvSearchResult;
    this.rvSelectCityContainer = rvSelectCityContainer;
    this.tvAddCityTitle = tvAddCityTitle;
    this.tvCancel = tvCancel;
    this.tvCurrentLocation = tvCurrentLocation;
    this.tvCurrentLocationTemplate = tvCurrentLocationTemplate;
    this.tvDeleteSelection1 = tvDeleteSelection1;
    this.tvDeleteSelection2 = tvDeleteSelection2;
    this.tvDeleteSelection3 = tvDeleteSelection3;
    this.tvDeleteSelection4 = tvDeleteSelection4;
    this.tvDeleteSelection5 = tvDeleteSelection5;
    this.tvGoPreStep = tvGoPreStep;
    this.tvLocationImmediately = tvLocationImmediately;
    this.tvSelectLocation1 = tvSelectLocation1;
    this.tvSelectLocation1Template = tvSelectLocation1Template;
    this.tvSelectLocation2 = tvSelectLocation2;
    this.tvSelectLocation2Template = tvSelectLocation2Template;
    this.tvSelectLocation3 = tvSelectLocation3;
    this.tvSelectLocation3Template = tvSelectLocation3Template;
    this.tvSelectLocation4 = tvSelectLocation4;
    this.tvSelectLocation4Template = tvSelectLocation4Template;
    this.tvSelectLocation5 = tvSelectLocation5;
    this.tvSelectLocation5Template = tvSelectLocation5Template;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherAddCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets layout params generated from it.
   * Attaching is done separately by addView, so a true attachToParent requires a non-null parent.
   * Either way the returned binding wraps the new layout root, never the parent.
   */
  @NonNull
  public static ActivityWeatherAddCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value equal to the layout root; with true it would
    // return parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_weather_add_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order inside the labeled block. The first lookup that
   * returns null breaks out of the block, skipping the return, and the code after the block
   * reports that ID. For example, if both bg_v_1 and tv_cancel were absent, only bg_v_1 is named,
   * because checking stops at the first failure.
   */
  @NonNull
  public static ActivityWeatherAddCityBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is set before each findViewById, so after a break
    // it names exactly the view that was missing.
    int id;
    missingId: {
      id = R.id.bg_v_1;
      View bgV1 = rootView.findViewById(id);
      if (bgV1 == null) {
        break missingId;
      }

      id = R.id.bg_v_2;
      View bgV2 = rootView.findViewById(id);
      if (bgV2 == null) {
        break missingId;
      }

      id = R.id.bg_v_3;
      View bgV3 = rootView.findViewById(id);
      if (bgV3 == null) {
        break missingId;
      }

      id = R.id.bottom_margin;
      // The generic findViewById result is cast to the local's declared type, so an element of the
      // wrong class fails with ClassCastException rather than taking the missing-ID path.
      Space bottomMargin = rootView.findViewById(id);
      if (bottomMargin == null) {
        break missingId;
      }

      // No lookup or null check here: the root is cast directly, which throws ClassCastException
      // if the tree passed in has a root of another type.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.et_input_address;
      EditText etInputAddress = rootView.findViewById(id);
      if (etInputAddress == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_feedback;
      RelativeLayout rlFeedback = rootView.findViewById(id);
      if (rlFeedback == null) {
        break missingId;
      }

      id = R.id.rv_search_result;
      RecyclerView rvSearchResult = rootView.findViewById(id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.rv_select_city_container;
      RecyclerView rvSelectCityContainer = rootView.findViewById(id);
      if (rvSelectCityContainer == null) {
        break missingId;
      }

      id = R.id.tv_add_city_title;
      TextView tvAddCityTitle = rootView.findViewById(id);
      if (tvAddCityTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_current_location;
      TextView tvCurrentLocation = rootView.findViewById(id);
      if (tvCurrentLocation == null) {
        break missingId;
      }

      id = R.id.tv_current_location_template;
      FontTextView tvCurrentLocationTemplate = rootView.findViewById(id);
      if (tvCurrentLocationTemplate == null) {
        break missingId;
      }

      id = R.id.tv_delete_selection_1;
      TextView tvDeleteSelection1 = rootView.findViewById(id);
      if (tvDeleteSelection1 == null) {
        break missingId;
      }

      id = R.id.tv_delete_selection_2;
      TextView tvDeleteSelection2 = rootView.findViewById(id);
      if (tvDeleteSelection2 == null) {
        break missingId;
      }

      id = R.id.tv_delete_selection_3;
      TextView tvDeleteSelection3 = rootView.findViewById(id);
      if (tvDeleteSelection3 == null) {
        break missingId;
      }

      id = R.id.tv_delete_selection_4;
      TextView tvDeleteSelection4 = rootView.findViewById(id);
      if (tvDeleteSelection4 == null) {
        break missingId;
      }

      id = R.id.tv_delete_selection_5;
      TextView tvDeleteSelection5 = rootView.findViewById(id);
      if (tvDeleteSelection5 == null) {
        break missingId;
      }

      id = R.id.tv_go_pre_step;
      TextView tvGoPreStep = rootView.findViewById(id);
      if (tvGoPreStep == null) {
        break missingId;
      }

      id = R.id.tv_location_immediately;
      TextView tvLocationImmediately = rootView.findViewById(id);
      if (tvLocationImmediately == null) {
        break missingId;
      }

      id = R.id.tv_select_location_1;
      TextView tvSelectLocation1 = rootView.findViewById(id);
      if (tvSelectLocation1 == null) {
        break missingId;
      }

      id = R.id.tv_select_location_1_template;
      FontTextView tvSelectLocation1Template = rootView.findViewById(id);
      if (tvSelectLocation1Template == null) {
        break missingId;
      }

      id = R.id.tv_select_location_2;
      TextView tvSelectLocation2 = rootView.findViewById(id);
      if (tvSelectLocation2 == null) {
        break missingId;
      }

      id = R.id.tv_select_location_2_template;
      FontTextView tvSelectLocation2Template = rootView.findViewById(id);
      if (tvSelectLocation2Template == null) {
        break missingId;
      }

      id = R.id.tv_select_location_3;
      TextView tvSelectLocation3 = rootView.findViewById(id);
      if (tvSelectLocation3 == null) {
        break missingId;
      }

      id = R.id.tv_select_location_3_template;
      FontTextView tvSelectLocation3Template = rootView.findViewById(id);
      if (tvSelectLocation3Template == null) {
        break missingId;
      }

      id = R.id.tv_select_location_4;
      TextView tvSelectLocation4 = rootView.findViewById(id);
      if (tvSelectLocation4 == null) {
        break missingId;
      }

      id = R.id.tv_select_location_4_template;
      FontTextView tvSelectLocation4Template = rootView.findViewById(id);
      if (tvSelectLocation4Template == null) {
        break missingId;
      }

      id = R.id.tv_select_location_5;
      TextView tvSelectLocation5 = rootView.findViewById(id);
      if (tvSelectLocation5 == null) {
        break missingId;
      }

      id = R.id.tv_select_location_5_template;
      FontTextView tvSelectLocation5Template = rootView.findViewById(id);
      if (tvSelectLocation5Template == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The root is cast again for the rootView argument,
      // so rootView and clContainer end up as the same object.
      return new ActivityWeatherAddCityBinding((ConstraintLayout) rootView, bgV1, bgV2, bgV3,
          bottomMargin, clContainer, etInputAddress, ivBack, rlFeedback, rvSearchResult,
          rvSelectCityContainer, tvAddCityTitle, tvCancel, tvCurrentLocation,
          tvCurrentLocationTemplate, tvDeleteSelection1, tvDeleteSelection2, tvDeleteSelection3,
          tvDeleteSelection4, tvDeleteSelection5, tvGoPreStep, tvLocationImmediately,
          tvSelectLocation1, tvSelectLocation1Template, tvSelectLocation2, tvSelectLocation2Template,
          tvSelectLocation3, tvSelectLocation3Template, tvSelectLocation4, tvSelectLocation4Template,
          tvSelectLocation5, tvSelectLocation5Template);
    }
    // Runs only after a break. getResourceName turns the numeric ID into its package:type/name
    // form, so a missing et_input_address yields a message ending in id/et_input_address.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the failure as a NullPointerException, so callers that catch errors from bind must
    // catch that type; no binding object exists afterwards.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
