package com.pollfish.internal.presentation

import android.content.Context
import android.content.Intent
import android.view.ViewGroup

import com.pollfish.internal.PollfishOverlayActivity
import com.pollfish.internal.core.event.Event
import com.pollfish.internal.core.event.EventBus
import com.pollfish.internal.core.observable.Observable
import com.pollfish.internal.ext.runOnUiThread
import com.pollfish.internal.presentation.viewmodel.PollfishViewModel
import com.pollfish.internal.presentation.viewmodel.ViewModelFactory
import com.pollfish.internal.presentation.viewmodel.ViewRequestEvent
import com.pollfish.internal.presentation.web.PreLoadingWebView

import java.lang.ref.WeakReference

/**
 * A view manager responsible for the proper creation, view state, and navigation of several [Pollfish] views.
 * If a [ViewGroup] is provided in [ViewManager] then the instance is used to add the [PollfishSurveyPanelOnTopOfView] to
 * an activity. If not, then a [ViewGroup] is not provided and [ViewManager] uses a [Context] to route
 * the [PollfishOverlayActivity] as a pollfish view to an existing activity.
 *
 */
internal class ViewManager {

    /**
     * The view model to observe.
     */
    private val viewModel: PollfishViewModel

    /**
     * Internal event bus to listen to [Event].
     */
    private val eventBus: EventBus

    /**
     * A weak Reference to the [ViewGroup] that we use to place our [PollfishSurveyPanelOnTopOfView].
     */
    private var userLayoutWeakReference: WeakReference<ViewGroup>? = null

    /**
     * A weak Reference to the current context.
     */
    private var contextWeakReference: WeakReference<Context>? = null

    /**
     * Observer to listen to [PollfishViewModel.SurveyPanelVisibility] events.
     * When the survey panel visibility is true, the survey panel is shown according to [mode].
     */
    private val surveyPanelVisibilityObserver = object : Observable.Callback<Boolean> {
        // Only a true value while the view model is Ready shows the panel; false, null or any
        // other state does nothing.
        override fun onValueChanged(value: Boolean?) {
            if (value == true) {
                if (viewModel.state is PollfishViewModel.State.Ready) {
                    when (mode) {
                        Mode.CUSTOM_LAYOUT -> {
                            // In custom layout mode the preloading web view is destroyed before
                            // the panel is added on top of the layout.
                            destroyPreloadingWebView()
                            createSurveyPanelOnTopOfView()
                        }
                        // In activity mode the preloading web view is destroyed after the overlay
                        // activity starts.
                        Mode.ACTIVITY -> startPollfishOverlayActivity()
                    }
                }
            }
        }
    }

    /**
     * The mode in which the library operates.
     */
    private lateinit var mode: Mode

    /**
     * Subscriber to listen to [ViewRequestEvent].
     */
    private val eventBusSubscriber = object : Observable.Callback<Event> {
        override fun onValueChanged(value: Event?) {
            // Events other than ViewRequestEvent are ignored.
            if (value is ViewRequestEvent) {
                routeToView(value)
            }
        }
    }

    /**
     * The preloading [PreLoadingWebView].
     */
    private var preLoadingWebView: WeakReference<PreLoadingWebView>? = null

    /**
     * @param viewModel: the view model to observe
     * @param eventBus: [EventBus]
     */
    constructor(
        viewModel: PollfishViewModel,
        eventBus: EventBus
    ) {
        this.viewModel = viewModel
        this.eventBus = eventBus
        // Every instance subscribes to both sources here; stopListening must be called to release
        // them.
        startListening()
    }

    /**
     * Reference to context.
     *
     * @param viewModel: the view model to observe
     * @param eventBus: [EventBus]
     * @param context: the parent activity context.
     */
    constructor(
        viewModel: PollfishViewModel,
        eventBus: EventBus,
        context: Context
    ) : this(viewModel, eventBus) {
        this.contextWeakReference = WeakReference(context)
        // mode is assigned only by this constructor and the ViewGroup one, after the primary
        // constructor has already subscribed.
        this.mode = Mode.ACTIVITY
    }

    /**
     * Reference to userView.
     *
     * @param viewModel: the view model to observe
     * @param eventBus: [EventBus]
     * @param viewGroup: the viewGroup to attach the pollfishSurveyPanelOnTopOfView
     */
    constructor(
        viewModel: PollfishViewModel,
        eventBus: EventBus,
        viewGroup: ViewGroup
    ) : this(viewModel, eventBus) {
        this.userLayoutWeakReference = WeakReference(viewGroup)
        this.mode = Mode.CUSTOM_LAYOUT
    }

    /**
     * Creates an [PollfishSurveyPanelOnTopOfView] view on top of a viewGroup.
     */
    private fun createSurveyPanelOnTopOfView() {
        if (mode == Mode.CUSTOM_LAYOUT) {
            userLayoutWeakReference?.get()?.let { userLayout ->
                ViewFactory.providePollfishSurveyPanel(userLayout = userLayout)
                // In custom layout mode the context starts null; the indicator and
                // subscribeToVisibility need it, so the layout's context is stored here.
                contextWeakReference = WeakReference(userLayout.context)
            }
        }
    }

    private fun createPollfishIndicator() {
        // Does nothing if no context is held or it has been collected.
        contextWeakReference?.get()?.let { context ->
            ViewFactory.providePollfishIndicator(context = context)
        }
    }

    private fun createPreloadingWebView() {
        // Destroying any earlier instance first keeps at most one preloading web view referenced.
        destroyPreloadingWebView()
        when (mode) {
            Mode.CUSTOM_LAYOUT -> {
                userLayoutWeakReference?.get()?.let {
                    // The reference, context and subscription are set inside the UI-thread block
                    // together with creation.
                    it.runOnUiThread {
                        ViewFactory.providePreloadingWebView(context = it.context).let { webView ->
                            preLoadingWebView = WeakReference(webView)
                            // Must be set before subscribeToVisibility, which does nothing without
                            // a live context.
                            contextWeakReference = WeakReference(it.context)
                            subscribeToVisibility()
                        }
                    }
                }
            }
            Mode.ACTIVITY -> {
                contextWeakReference?.get()?.let {
                    it.runOnUiThread {
                        ViewFactory.providePreloadingWebView(it).let { webView ->
                            preLoadingWebView = WeakReference(webView)
                            subscribeToVisibility()
                        }
                    }
                }
            }
        }
    }

    private fun destroyPreloadingWebView() {
        preLoadingWebView?.get()?.let {
            // Destruction runs on the UI thread, while the reference is cleared at once so a
            // second call finds nothing to destroy.
            it.runOnUiThread { it.destroy() }
            preLoadingWebView = null
        }
    }

    /**
     * Creates and manages a predefined set of [Pollfish] views.
     *
     * @param event: The [ViewRequestEvent] provided by the event bus and used for routing to the expected
     * appropriate screen.
     */
    private fun routeToView(event: ViewRequestEvent) {
        when (event) {
            ViewRequestEvent.PollfishSurveyPanelCreationRequestEvent -> {
                createPreloadingWebView()
            }
            ViewRequestEvent.PollfishIndicatorCreationRequestEvent -> {
                createPollfishIndicator()
            }
            // Destruction and hide both only tear down the preloading web view.
            ViewRequestEvent.PollfishViewsDestructionRequestEvent,
            ViewRequestEvent.PollfishViewsHideRequest -> {
                destroyPreloadingWebView()
            }
        }
    }

    /**
     * Start listening to [PollfishViewModel.SurveyPanelVisibility] events.
     */
    private fun startListening() {
        viewModel.surveyPanelVisibility.subscribe(surveyPanelVisibilityObserver)
        viewModel.surveyPanelVisibility.isSubscribed(surveyPanelVisibilityObserver)
        eventBus.subscribe(eventBusSubscriber)
        eventBus.isSubscribed(eventBusSubscriber)
    }

    /**
     * Stops listening to [PollfishViewModel.SurveyPanelVisibility] events.
     */
    fun stopListening() {
        viewModel.surveyPanelVisibility.unsubscribe(surveyPanelVisibilityObserver)
        eventBus.unsubscribe(eventBusSubscriber)
    }

    /**
     * Update the show context with an activity context.
     *
     * @param context The new activity context to be used for routing [PollfishOverlayActivity] views.
     */
    internal fun updateShowContext(context: Context) {
        // Later overlay activities, indicators and visibility subscriptions use this context; in
        // custom layout mode the panel or preloading step overwrites it with the layout's context.
        contextWeakReference = WeakReference(context)
    }

    /**
     * Routes to pollfishOverlayActivity.
     */
    private fun startPollfishOverlayActivity() {
        contextWeakReference?.get()?.let {
            // Nothing starts if the context has been collected, and the preloading web view is
            // then kept.
            it.startActivity(
                Intent(it, PollfishOverlayActivity::class.java)
            )
            destroyPreloadingWebView()
        }
    }

    /**
     * Enum used to navigate in between custom view and new activity views.
     */
    enum class Mode {
        CUSTOM_LAYOUT,
        ACTIVITY
    }

    /**
     * Subscribes to ViewModelFactory.viewModel only when a live context exists, and only once, so
     * repeated preloading never registers the observer twice.
     */
    internal fun subscribeToVisibility() {
        contextWeakReference?.get()?.let {
            with(ViewModelFactory.viewModel) {
                if (!this.surveyPanelVisibility.isSubscribed(surveyPanelVisibilityObserver)) {
                    this.surveyPanelVisibility.subscribe(surveyPanelVisibilityObserver)
                }
            }
        }
    }
}
