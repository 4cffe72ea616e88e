/*
 * Runs one of several startup jobs, chosen by the integer id given at construction. Each case
 * returns when done, and any id outside 0 to 7 falls through to Ya_2.a. The jobs store detector
 * flags, build a shared SSL context from bundled and system certificates before collecting device
 * data and reporting a launch, load configuration on a background thread, apply a saved locale to
 * the app's resources, and sync per-app locales with stored tags. Tasks share state only through
 * static fields of other classes.
 */
package app.tasks;

import melbenex.photosrecovery.allrecovery.R;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.inmobi.media.De;
import com.inmobi.media.Ya_2;

import app.certs.DigitalGovCertsUtils;
import app.collection.SmallSetIterator;
import app.common.TaskCallback;
import app.compat.ImageSize2;
import app.compat.ImageSizeImpl;
import app.compat.LocaleServiceHelper;
import app.compat.LocaleTags;
import app.config.ConfigLoader;
import app.utils.DebugLog;
import app.locale.LocaleListWrapper;
import app.locale.PlatformLocaleList;
import app.platform2.LocaleUtils;
import app.reporting.CoroutineContextUtils;
import app.adsdk.AdSdkInitializer;
import app.storage.LocaleStorage;
import app.utils.SdkUtils;
import app.work.CertResourceLoader;
import app.work.NetworkRequest;
import app.work.SslContextHolder;

import java.io.ByteArrayInputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.KotlinVersion;

public final class StartupTask implements Runnable {
    public final int id;
    public final Context context;

    public StartupTask(Context context, int id) {
        this.id = id;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (id) {
            case 0: {
                // Reading UnityDetector.flags triggers that class's static initializer if it has
                // not run yet, so the stored value reflects its detection.
                TaggedHolder.getInstance(context).putIntPref("sdk_flags", UnityDetector.flags);
                return;
            }
            case 1: {
                // builds an SSL context that trusts the bundled Russian CA certificates together with the system CAs
                if (!DigitalGovCertsUtils.initialized) {
                    ArrayList<Integer> resourceIds = new ArrayList<>();
                    resourceIds.add(R.raw.russian_trusted_root_ca);
                    resourceIds.add(R.raw.russian_trusted_sub_ca);
                    CertificateFactory factory = null;
                    try {
                        // If no X.509 factory is available, the whole chain below is skipped and
                        // certData ends up null.
                        factory = CertificateFactory.getInstance("X.509");
                    } catch (CertificateException e) {
                    }
                    SslContextHolder certData;
                    if (factory != null) {
                        KeyStore keyStore;
                        try {
                            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                            // Loading with a null stream and password creates an empty store;
                            // setCertificateEntry throws KeyStoreException on a store that was
                            // never loaded.
                            keyStore.load(null, null);
                        } catch (Throwable e) {
                            keyStore = null;
                        }
                        if (keyStore != null) {
                            // Reads each raw resource as PEM text; an empty or failed read gives a
                            // null stream, and that certificate is skipped with no error.
                            CertResourceLoader loader = new CertResourceLoader(9, context, factory);
                            for (Integer resourceId : resourceIds) {
                                int resId = resourceId;
                                ByteArrayInputStream stream;
                                try {
                                    String pem = loader.readResource(resId);
                                    if (!TextUtils.isEmpty(pem)) {
                                        stream = CertResourceLoader.toStream(pem);
                                    } else {
                                        stream = null;
                                    }
                                } catch (Exception e) {
                                    stream = null;
                                }
                                Certificate certificate;
                                if (stream != null) {
                                    try {
                                        // A resource that does not parse as a certificate is
                                        // skipped, and the other one is still added.
                                        certificate = ((CertificateFactory) loader.factory).generateCertificate(stream);
                                    } catch (CertificateException e) {
                                        certificate = null;
                                    }
                                } else {
                                    certificate = null;
                                }
                                if (certificate != null) {
                                    try {
                                        // The two known resources get fixed aliases, so the root
                                        // resource becomes russian_trusted_root_ca; any other id
                                        // would become russian_trusted_resid_ followed by its
                                        // number.
                                        keyStore.setCertificateEntry("russian_trusted_" + (resId == R.raw.russian_trusted_root_ca
                                                ? "root_ca"
                                                : resId == R.raw.russian_trusted_sub_ca ? "sub_ca" : "resid_" + resId),
                                                certificate);
                                    } catch (KeyStoreException e) {
                                    }
                                }
                            }
                            ArrayList<X509Certificate> systemCerts = new ArrayList<>();
                            try {
                                // System CAs are copied in because TrustManagerFactory.init with a
                                // store trusts only that store; without them, only the two bundled
                                // certificates would be trusted.
                                KeyStore caStore = KeyStore.getInstance("AndroidCAStore");
                                if (caStore != null) {
                                    caStore.load(null, null);
                                    Enumeration<String> aliases = caStore.aliases();
                                    while (aliases.hasMoreElements()) {
                                        try {
                                            // A failure on one alias skips only that certificate,
                                            // while a failure in loading the store leaves the list
                                            // empty.
                                            X509Certificate certificate = (X509Certificate) caStore.getCertificate(aliases.nextElement());
                                            if (certificate != null) {
                                                systemCerts.add(certificate);
                                            }
                                        } catch (Throwable e) {
                                        }
                                    }
                                }
                            } catch (Throwable e) {
                            }
                            for (X509Certificate certificate : systemCerts) {
                                try {
                                    // The alias is the issuer name plus the list index, so CAs
                                    // that share an issuer name still get separate entries.
                                    keyStore.setCertificateEntry(certificate.getIssuerDN().getName() + "_" + systemCerts.indexOf(certificate), certificate);
                                } catch (KeyStoreException e) {
                                }
                            }
                            String defaultAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
                            TrustManagerFactory trustManagerFactory;
                            try {
                                trustManagerFactory = TrustManagerFactory.getInstance(defaultAlgorithm);
                                trustManagerFactory.init(keyStore);
                            } catch (Throwable e) {
                                trustManagerFactory = null;
                            }
                            if (trustManagerFactory != null) {
                                X509TrustManager trustManager = null;
                                // The first X509TrustManager is used only to confirm that one
                                // exists; the SSL context below is given the factory's full trust
                                // manager array.
                                for (TrustManager candidate : trustManagerFactory.getTrustManagers()) {
                                    if (candidate instanceof X509TrustManager) {
                                        trustManager = (X509TrustManager) candidate;
                                        break;
                                    }
                                }
                                if (trustManager != null) {
                                    SSLContext sslContext;
                                    try {
                                        sslContext = SSLContext.getInstance("SSL");
                                        // Null key managers mean no client certificate is offered;
                                        // the new SecureRandom seeds the context.
                                        sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
                                    } catch (Throwable e) {
                                        sslContext = null;
                                    }
                                    if (sslContext != null) {
                                        certData = new SslContextHolder(sslContext, trustManagerFactory, false, 17);
                                    } else {
                                        certData = null;
                                    }
                                } else {
                                    certData = null;
                                }
                            } else {
                                certData = null;
                            }
                        } else {
                            certData = null;
                        }
                    } else {
                        certData = null;
                    }
                    // Stored whether or not the build succeeded; a null value only produces a
                    // warning.
                    DigitalGovCertsUtils.certData = certData;
                    if (certData == null) {
                        DebugLog.logWarning(null, "DigitalGovCertsUtils: can't init digital gov certs \u2013 certData is null");
                    }
                    DigitalGovCertsUtils.initialized = true;
                }
                SdkUtils.initDebugMode(context);
                FingerprintDataProvider provider = FingerprintDataProvider.instance;
                AtomicBoolean sdkInitialized = AdSdkInitializer.initialized;
                // On the main thread, collection is skipped entirely and an error is logged;
                // otherwise the four collectors run in this order.
                if (TaskQueue.isMainThread()) {
                    DebugLog.logError(null, "FingerprintDataProvider: You must not call collectData method from main thread");
                } else {
                    provider.deviceData.collect(context);
                    provider.appData.load(context);
                    provider.hardwareData.collect(context);
                    provider.environmentData.load(context);
                }
                ProgressController.attach(context);
                ArrayList pending = TaskQueue.pendingTasks;
                // Draining, clearing and setting started all happen while holding the list's
                // monitor, so they are atomic with respect to any other code that locks the same
                // list.
                synchronized (pending) {
                    for (Runnable task : (ArrayList<Runnable>) pending) {
                        TaskQueue.executor.execute(task);
                    }
                    TaskQueue.pendingTasks.clear();
                    TaskQueue.started.set(true);
                }
                String kotlinVersion = "0";
                try {
                    // CURRENT is static, so the Object passed to get is ignored; any failure or a
                    // null value leaves the version as 0.
                    Field currentField = KotlinVersion.class.getDeclaredField("CURRENT");
                    Object version = currentField.get(new Object());
                    if (version != null) {
                        kotlinVersion = version.toString();
                    }
                } catch (Throwable th) {
                }
                // With a single entry, the loop adds no separator, so params becomes
                // kotlin_version=<version>, for example kotlin_version=0 when the lookup failed.
                Map<String, String> notificationData = new HashMap<>(1);
                notificationData.put("kotlin_version", kotlinVersion);
                ErrorReport report = new ErrorReport("SDK Launch", "info");
                StringBuilder params = new StringBuilder();
                for (Map.Entry<String, String> entry : notificationData.entrySet()) {
                    if (params.length() > 0) {
                        params.append("&");
                    }
                    params.append(entry.getKey());
                    params.append("=");
                    params.append(entry.getValue());
                }
                report.params = params.toString();
                report.submit(context);
                // Reports the key and value of the collected ad-manager record as strings; when
                // appData has none, both are reported as undefined.
                NetworkRequest adManager = FingerprintDataProvider.instance.appData.adManager;
                if (adManager != null) {
                    CoroutineContextUtils.report((String) adManager.key, (String) adManager.value, context);
                } else {
                    CoroutineContextUtils.report("undefined", "undefined", context);
                }
                return;
            }
            case 2: {
                // Core size 0 with an unbounded queue still starts one worker, because the pool
                // has none when the task arrives; a keep-alive of 0 lets that thread end once it
                // is idle.
                ThreadPoolExecutor deferredExecutor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
                deferredExecutor.execute(new StartupTask(context, 3));
                return;
            }
            case 3: {
                // Runs on the single worker started by case 2, so the load does not block the
                // thread that ran case 2.
                ConfigLoader.load(context, new TaskCallback(1), ConfigLoader.instance, false);
                return;
            }
            case 4: {
                String languageTag = LocaleUtils.getSavedLanguage(context);
                // The saved language tag is resolved to a Locale and made the JVM default before
                // any resources are touched.
                Locale locale = LocaleUtils.findLocale(context, languageTag);
                Locale.setDefault(locale);

                Resources resources = context.getResources();
                // This configuration is a copy, so setting its locale leaves the resources' own
                // configuration unchanged.
                Configuration config = new Configuration(resources.getConfiguration());
                config.setLocale(locale);
                context.createConfigurationContext(config);

                Context appContext = context.getApplicationContext();
                Resources appResources = appContext.getResources();
                DisplayMetrics metrics = appResources.getDisplayMetrics();
                // appConfig is the live configuration of the application resources; it is changed
                // in place and then applied by updateConfiguration with the current display
                // metrics.
                Configuration appConfig = appResources.getConfiguration();

                appConfig.locale = locale;
                // From API 24, a one-element locale list is also set, so code that reads the
                // locale list instead of the single locale sees the same value.
                if (Build.VERSION.SDK_INT >= 24) {
                    LocaleList newList = new LocaleList(new Locale[]{locale});
                    LocaleList.setDefault(newList);
                    appConfig.setLocales(newList);
                    context.getApplicationContext().createConfigurationContext(appConfig);
                    Locale.setDefault(locale);
                }
                appResources.updateConfiguration(appConfig, metrics);
                return;
            }
            case 5: {
                // Below API 33 the sync is skipped, but localesSynced is still set at the end.
                if (Build.VERSION.SDK_INT >= 33) {
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // State 1 means enabled; because this block enables the component at its end,
                    // later runs skip the sync.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        LocaleListWrapper appLocales;
                        if (Build.VERSION.SDK_INT >= 33) {
                            Object service = null;
                            // The first live registered delegate that has a context supplies the
                            // locale service; cleared references and null contexts are skipped,
                            // and finding no delegate gives an empty list.
                            SmallSetIterator iterator = new SmallSetIterator(ImageSize2.instances);
                            while (iterator.hasNext()) {
                                ImageSize2 delegate = (ImageSize2) ((WeakReference) iterator.next()).get();
                                if (delegate != null) {
                                    Context delegateContext = ((ImageSizeImpl) delegate).context;
                                    if (delegateContext != null) {
                                        service = delegateContext.getSystemService("locale");
                                        break;
                                    }
                                }
                            }
                            appLocales = (service != null)
                                    ? new LocaleListWrapper(new PlatformLocaleList(LocaleServiceHelper.getLocales(service)))
                                    : LocaleListWrapper.empty;
                        } else {
                            appLocales = ImageSize2.storedLocales;
                            if (appLocales == null) appLocales = LocaleListWrapper.empty;
                        }

                        // Stored tags are pushed to the platform only when it reports no app
                        // locales, so locales the platform already holds take precedence.
                        if (appLocales.list.isEmpty()) {
                            String storedTags = LocaleStorage.readLocales(context);
                            Object localeService = context.getSystemService("locale");
                            if (localeService != null) {
                                LocaleServiceHelper.setLocales(localeService, LocaleTags.toLocaleList(storedTags));
                            }
                        }
                        // Flag 1 is DONT_KILL_APP, so enabling the component does not restart the
                        // app.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Set on every path that reaches here, including below API 33 and when the
                // component was already enabled.
                ImageSize2.localesSynced = true;
                return;
            }
            case 6: {
                De.b(context);
                return;
            }
            case 7: {
                De.d(context);
                return;
            }
        }
        // Reached only for an id that matches no case, for example 8 or -1.
        Ya_2.a(context);
    }
}
