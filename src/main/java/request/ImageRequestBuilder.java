/*
 * Gathers the settings of an image load and turns them into an ImageRequest in build. A builder
 * starts either from a Context, with no headers, tags or parameters, or as a copy of an existing
 * request. build fills every unset value: null data becomes NullRequestData, and missing headers,
 * tags and parameters become empty ones. The lifecycle comes from the nearest LifecycleOwner in
 * the context chain, and the size resolver and scale follow the target ImageView's scale type.
 * Bitmap config, precision, cache policies and dispatchers always come from defaults.
 */
package request;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.ui.ImageFetcherFactory;

import collect.CollectionUtils;

import imageutils.ConfigHolder;
import imageutils.ImageDefaultsHolder;
import imageutils.ScaleTypeMapping;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.K_2;
import kotlin.collections.U_2;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.Headers;

import params.ParameterMap;

import size.ContextSizeResolver;
import size.OriginalSize;
import size.OriginalSizeResolver;
import size.Precision;
import size.Scale;
import size.SizeResolver;
import size.ViewSizeResolver;

import target.ViewTarget;

import transition.TransitionFactory;

public final class ImageRequestBuilder {
    /**
     * Used for the lifecycle search when there is no target and for sizing when there is no target
     * at all. The copy constructor compares it by identity.
     */
    public final Context context;
    /**
     * Null means build searches the context chain for a LifecycleOwner.
     */
    public Lifecycle lifecycle;
    /**
     * Null means build picks a resolver based on the target view.
     */
    public SizeResolver size;
    /**
     * Passed unchanged into the request as its own argument, and null when never set.
     */
    public Integer memoryCachePolicy = null;
    /**
     * Null in a fresh builder, so build gives Parameters.EMPTY; a copy holds a ParameterMap made
     * from the source request's parameters.
     */
    public final ParameterMap precisionParameters;
    public final boolean allowRgb565;
    /**
     * Both flags start true in a fresh builder, and build passes them next to the defaults' own
     * flags without combining them.
     */
    public final boolean allowHardware;
    /**
     * Null in a fresh builder, and build turns a null map into Tags.EMPTY.
     */
    public final LinkedHashMap tags;
    public final Headers.Builder headers;
    /**
     * When this is null, build uses the defaults' transition factory for the transition argument,
     * but the TransitionHolder still receives the null.
     */
    public TransitionFactory parameters = null;
    public List transformations = K_2.d;
    /**
     * Holds an ImageFetcherFactory that is passed straight to the request; it is null unless set.
     */
    public ImageFetcherFactory sizeResolver = null;
    public Scale scale = null;
    /**
     * Its view supplies the starting context for the lifecycle search and the scale type that
     * picks the size resolver and scale.
     */
    public ViewTarget target = null;
    /**
     * Null becomes NullRequestData.INSTANCE in build.
     */
    public Object data = null;
    public ImageDefaults defaults = ImageDefaultsHolder.DEFAULTS;

    public ImageRequestBuilder(Context context) {
        this.context = context;
        this.headers = null;
        this.tags = null;
        this.allowHardware = true;
        this.allowRgb565 = true;
        this.precisionParameters = null;
    }

    public ImageRequestBuilder(ImageRequest imageRequest, Context context) {
        this.context = context;
        this.defaults = imageRequest.defaults;
        this.data = imageRequest.data;
        this.target = imageRequest.target;
        TransitionHolder transitionHolder = imageRequest.transitionHolder;
        this.sizeResolver = imageRequest.fetcherFactory;
        this.transformations = imageRequest.transformations;
        this.parameters = transitionHolder.factory;
        // newBuilder gives a separate Headers.Builder, so headers added here leave the source
        // request's headers as they are.
        this.headers = imageRequest.headers.newBuilder();
        LinkedHashMap tagMap = U_2.k(imageRequest.tags.map);
        this.tags = tagMap;
        this.allowHardware = imageRequest.allowHardware;
        this.allowRgb565 = imageRequest.allowRgb565;
        Parameters parameters = imageRequest.parameters;
        // Throws NullPointerException here if the source request has no parameters, before the
        // ParameterMap is built.
        parameters.getClass();
        this.precisionParameters = new ParameterMap(parameters);
        this.memoryCachePolicy = imageRequest.memoryCachePolicy;
        // Lifecycle, size resolver and scale are kept only when the new context is the very same
        // object. Any other context, even an equal one, leaves them null so build derives them
        // again.
        if (imageRequest.context == context) {
            this.lifecycle = imageRequest.lifecycle;
            this.size = imageRequest.sizeResolver;
            this.scale = imageRequest.scale;
            return;
        }
        this.lifecycle = null;
        this.size = null;
        this.scale = null;
    }

    public final ImageRequest build() {
        Object requestData;
        Parameters map;
        Headers headers;
        Object currentData = this.data;
        if (currentData == null) {
            requestData = NullRequestData.INSTANCE;
        } else {
            requestData = currentData;
        }
        ViewTarget requestTarget = this.target;
        ImageDefaults defaults = this.defaults;
        // No builder field overrides bitmap config or precision; both come from defaults on every
        // build.
        Bitmap.Config config = defaults.bitmapConfig;
        Precision precision = defaults.precision;
        ImageFetcherFactory imageFetcherFactory = this.sizeResolver;
        List list = this.transformations;
        TransitionFactory transitionFactory = this.parameters;
        if (transitionFactory == null) {
            transitionFactory = defaults.transitionFactory;
        }
        Headers.Builder builder = this.headers;
        if (builder != null) {
            headers = builder.build();
        } else {
            headers = null;
        }
        // A fresh builder has no header builder, so its request gets ConfigHolder.EMPTY headers.
        if (headers == null) {
            headers = ConfigHolder.EMPTY;
        } else {
            Bitmap.Config[] configs = ConfigHolder.CONFIGS;
        }
        LinkedHashMap linkedHashMap = this.tags;
        Tags tags = null;
        // A present map is converted with CollectionUtils.toMap into Tags, and an absent one gives
        // Tags.EMPTY.
        if (linkedHashMap != null) {
            tags = new Tags(CollectionUtils.toMap(linkedHashMap));
        }
        if (tags == null) {
            tags = Tags.EMPTY;
        }
        Tags tags2 = tags;
        boolean allowHardware = this.allowHardware;
        boolean defaultAllowHardware = defaults.allowHardware;
        boolean allowRgb565 = this.allowRgb565;
        boolean defaultAllowRgb565 = defaults.allowRgb565;
        // Cache policies and all four dispatchers come only from defaults; the builder's
        // memoryCachePolicy travels as a separate argument.
        CachePolicy memoryPolicy = defaults.memoryCachePolicy;
        CachePolicy diskPolicy = defaults.diskCachePolicy;
        CachePolicy networkPolicy = defaults.networkCachePolicy;
        CoroutineDispatcher interceptorDispatcher = defaults.interceptorDispatcher;
        CoroutineDispatcher fetchDispatcher = defaults.fetchDispatcher;
        CoroutineDispatcher decoderDispatcher = defaults.decoderDispatcher;
        CoroutineDispatcher transformationDispatcher = defaults.transformationDispatcher;
        Lifecycle lifecycle = this.lifecycle;
        if (lifecycle == null) {
            // Walk the context chain until a LifecycleOwner is found
            ViewTarget lifecycleTarget = this.target;
            Context lifecycleContext;
            // The search starts from the target view's context when there is a target, and from
            // the builder's context otherwise.
            if (lifecycleTarget != null) {
                lifecycleContext = lifecycleTarget.view.getContext();
            } else {
                lifecycleContext = this.context;
            }
            // Example: a ContextWrapper around a LifecycleOwner unwraps once and uses that owner's
            // lifecycle. A context that is neither an owner nor a wrapper ends the loop with null.
            while (true) {
                if (lifecycleContext instanceof LifecycleOwner) {
                    lifecycle = ((LifecycleOwner) lifecycleContext).getLifecycle();
                    break;
                }
                if (lifecycleContext instanceof ContextWrapper) {
                    lifecycleContext = ((ContextWrapper) lifecycleContext).getBaseContext();
                } else {
                    lifecycle = null;
                    break;
                }
            }
            // When no owner exists anywhere in the chain, the request falls back to
            // GlobalLifecycle.INSTANCE.
            if (lifecycle == null) {
                lifecycle = GlobalLifecycle.INSTANCE;
            }
        }
        SizeResolver resolvedSize = this.size;
        // Resolver choice: with no target, ContextSizeResolver on the builder context is used. A
        // target whose view uses CENTER or MATRIX gives OriginalSizeResolver, and any other scale
        // type, or a null view, gives ViewSizeResolver.
        if (resolvedSize == null) {
            ViewTarget sizeTarget = this.target;
            if (sizeTarget != null) {
                ImageView imageView = sizeTarget.view;
                if (imageView != null) {
                    ImageView.ScaleType scaleType = imageView.getScaleType();
                    if (scaleType == ImageView.ScaleType.CENTER || scaleType == ImageView.ScaleType.MATRIX) {
                        OriginalSize originalSize = OriginalSize.INSTANCE;
                        resolvedSize = new OriginalSizeResolver();
                    } else {
                        resolvedSize = new ViewSizeResolver(imageView, true);
                    }
                } else {
                    resolvedSize = new ViewSizeResolver(imageView, true);
                }
            } else {
                resolvedSize = new ContextSizeResolver(this.context);
            }
        }
        Scale resolvedScale = this.scale;
        // Scale choice: entries 1 to 4 of the ScaleTypeMapping table give FIT, and any other entry
        // gives FILL. A null scale type counts as -1 and so gives FILL, while having no view at
        // all gives FIT.
        if (resolvedScale == null) {
            ViewTarget viewTarget = this.target;
            ImageView scaleView = null;
            if (viewTarget != null) {
                scaleView = viewTarget.view;
            }
            if (scaleView != null) {
                Bitmap.Config[] configs = ConfigHolder.CONFIGS;
                ImageView.ScaleType scaleType = scaleView.getScaleType();
                int mapping;
                if (scaleType == null) {
                    mapping = -1;
                } else {
                    mapping = ScaleTypeMapping.$SwitchMap$U1$f_2[scaleType.ordinal()];
                }
                if (mapping != 1 && mapping != 2 && mapping != 3 && mapping != 4) {
                    resolvedScale = Scale.FILL;
                } else {
                    resolvedScale = Scale.FIT;
                }
            } else {
                resolvedScale = Scale.FIT;
            }
        }
        ParameterMap parameterMap = this.precisionParameters;
        // A present ParameterMap is converted with CollectionUtils.toMap, and a fresh builder with
        // none gets Parameters.EMPTY.
        if (parameterMap != null) {
            map = new Parameters(CollectionUtils.toMap(parameterMap.map));
        } else {
            map = null;
        }
        if (map == null) {
            map = Parameters.EMPTY;
        }
        Parameters parameters = map;
        Integer num = this.memoryCachePolicy;
        TransitionFactory transitionFactory2 = this.parameters;
        // The holder gets the builder's own transition factory, which may be null, and not the
        // fallback chosen earlier.
        TransitionHolder transitionHolder = new TransitionHolder(transitionFactory2);
        ImageDefaults requestDefaults = this.defaults;
        Context context = this.context;
        // The two default flags are passed between allowHardware and allowRgb565, and num carries
        // the builder's memoryCachePolicy unchanged.
        return new ImageRequest(context, requestData, requestTarget, config, precision, imageFetcherFactory, list, transitionFactory, headers, tags2, allowHardware, defaultAllowHardware, defaultAllowRgb565, allowRgb565, memoryPolicy, diskPolicy, networkPolicy, interceptorDispatcher, fetchDispatcher, decoderDispatcher, transformationDispatcher, lifecycle, resolvedSize, resolvedScale, parameters, num, transitionHolder, requestDefaults);
    }
}
