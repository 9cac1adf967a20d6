/*
 * Builds the SDK's presentation objects: survey panels, the indicator overlay, web views and the
 * ViewManager that reacts to view requests. An inject call stores the indicator configuration,
 * view model and event bus in shared lateinit fields, and every provide method reads them when it
 * constructs an object. So inject must run before any provide call. Each provide call creates a
 * new instance and keeps no reference to it.
 */
package com.pollfish.internal.presentation

import android.content.Context
import android.view.ViewGroup

import com.pollfish.internal.core.event.EventBus
import com.pollfish.internal.presentation.alert.PollfishAlertHelper
import com.pollfish.internal.presentation.alert.PollfishAlertHelperImpl
import com.pollfish.internal.presentation.indicator.IndicatorConfiguration
import com.pollfish.internal.presentation.indicator.PollfishIndicator
import com.pollfish.internal.presentation.indicator.PollfishIndicatorOverlay
import com.pollfish.internal.presentation.surveypanel.PollfishSurveyPanel
import com.pollfish.internal.presentation.surveypanel.PollfishSurveyPanelOnTopOfActivity
import com.pollfish.internal.presentation.surveypanel.PollfishSurveyPanelOnTopOfView
import com.pollfish.internal.presentation.surveypanel.PollfishSurveyPanelPosition
import com.pollfish.internal.presentation.toast.PollfishToastHelper
import com.pollfish.internal.presentation.toast.PollfishToastHelperImpl
import com.pollfish.internal.presentation.viewmodel.PollfishViewModel
import com.pollfish.internal.presentation.web.PollfishWebViewImpl
import com.pollfish.internal.presentation.web.PreLoadingWebView

internal object ViewFactory {

    private fun providePollfishAlertHelper(context: Context): PollfishAlertHelper = PollfishAlertHelperImpl(context)

    private fun providePollfishToastHelper(context: Context): PollfishToastHelper = PollfishToastHelperImpl(context)

    /**
     * Reading any of these fields before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var indicatorConfiguration: IndicatorConfiguration
    private lateinit var viewModel: PollfishViewModel
    /**
     * Only the three-argument inject assigns this field.
     */
    private lateinit var eventBus: EventBus

    private fun provideViewManager(context: Context): ViewManager {
        return ViewManager(viewModel = viewModel, eventBus = eventBus, context = context)
    }

    private fun provideViewManager(viewGroup: ViewGroup): ViewManager {
        return ViewManager(viewModel = viewModel, eventBus = eventBus, viewGroup = viewGroup)
    }

    /**
     * A non-null userLayout selects the custom-layout ViewManager. For example, passing null falls
     * back to the context-based manager, which works in activity mode.
     */
    internal fun provideViewManager(
        context: Context,
        userLayout: ViewGroup?
    ): ViewManager = userLayout?.let {
        provideViewManager(userLayout)
    } ?: provideViewManager(context)

    /**
     * Leaves eventBus unchanged. If eventBus was never set, any later provider that passes it on
     * will throw.
     */
    internal fun inject(
        indicatorConfiguration: IndicatorConfiguration,
        viewModel: PollfishViewModel
    ) {
        ViewFactory.indicatorConfiguration = indicatorConfiguration
        ViewFactory.viewModel = viewModel
    }

    /**
     * The alert helper is built from the layout's own context, so no separate Context is needed.
     */
    internal fun providePollfishSurveyPanel(userLayout: ViewGroup): PollfishSurveyPanelOnTopOfView =
        PollfishSurveyPanelOnTopOfView(
            userLayout = userLayout,
            viewModel = viewModel,
            eventBus = eventBus,
            pollfishAlertHelper = providePollfishAlertHelper(userLayout.context)
        )

    /**
     * The panel's placement comes from the indicator's configured position, so
     * indicatorConfiguration must already be injected.
     */
    internal fun providePollfishSurveyPanel(context: Context): PollfishSurveyPanel {
        return PollfishSurveyPanelOnTopOfActivity(
            context = context,
            viewModel = viewModel,
            eventBus = eventBus,
            pollfishSurveyPanelPosition = PollfishSurveyPanelPosition.fromIndicatorPosition(
                indicatorConfiguration.position
            ),
            pollfishAlertHelper = providePollfishAlertHelper(context)
        )
    }

    internal fun providePollfishIndicator(context: Context): PollfishIndicator {
        return PollfishIndicatorOverlay(
            context = context,
            viewModel = viewModel,
            eventBus = eventBus,
            indicatorConfiguration = indicatorConfiguration
        )
    }

    /**
     * Needs only the view model, not eventBus, so the two-argument inject is enough for this call.
     */
    internal fun providePreloadingWebView(context: Context): PreLoadingWebView {
        return PreLoadingWebView(context, viewModel)
    }

    /**
     * Each call also creates its own toast helper for the given context.
     */
    internal fun provideWebView(context: Context): PollfishWebViewImpl {
        return PollfishWebViewImpl(context, viewModel, providePollfishToastHelper(context))
    }

    /**
     * Calling this again replaces the stored values only for objects created afterwards. Objects
     * built earlier keep the references they received at construction.
     */
    internal fun inject(
        indicatorConfiguration: IndicatorConfiguration,
        viewModel: PollfishViewModel,
        eventBus: EventBus
    ) {
        ViewFactory.indicatorConfiguration = indicatorConfiguration
        ViewFactory.viewModel = viewModel
        this.eventBus = eventBus
    }
}
