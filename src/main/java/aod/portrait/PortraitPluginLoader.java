/*
 * Process-wide singleton that lazily loads a preview engine from another installed package and
 * asks it to build a preview View. setHostContext must be called first. Loading uses the host
 * context to open the engine package's context, load its code through a DexClassLoader,
 * instantiate the manager class, and attach a second package's resources to the plugin context.
 * createPreviewView then calls the manager's getPreviewView reflectively with that plugin context.
 * Failures are logged and turn into a null result.
 */
package aod.portrait;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.loader.ResourcesLoader;
import android.content.res.loader.ResourcesProvider;
import android.os.ParcelFileDescriptor;
import android.view.View;

import aod.edit.LogUtil;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Method;

public class PortraitPluginLoader {
    private Object engineManager;
    private Context hostContext;
    private Context pluginContext;

    private PortraitPluginLoader() {
    }

    /**
     * The holder class is initialized on the first getInstance call, so the instance is created
     * lazily and exactly once by JVM class initialization.
     */
    private static class Holder {
        private static final PortraitPluginLoader instance = new PortraitPluginLoader();
    }

    public static PortraitPluginLoader getInstance() {
        return Holder.instance;
    }

    public void setHostContext(Context context) {
        this.hostContext = context;
    }

    public Object loadEngineManager() {
        try {
            // Loading runs only while engineManager is null. A failure before the manager is
            // created leaves it null, so the next call tries again. A failure after that keeps the
            // manager and skips the resource steps on later calls.
            if (this.engineManager == null) {
                ClassLoader hostClassLoader = this.hostContext.getClassLoader();
                this.pluginContext = this.hostContext.createPackageContext("com.oplus.uiengine", 0);
                ApplicationInfo applicationInfo = this.pluginContext.getApplicationInfo();
                // The loader's parent is the host loader's parent, not the host loader itself.
                // Engine classes therefore resolve from the engine APK and that parent rather than
                // from the host app's own classes.
                this.engineManager = new DexClassLoader(applicationInfo.sourceDir, applicationInfo.dataDir, applicationInfo.nativeLibraryDir, hostClassLoader.getParent()).loadClass("com.oplus.aodimpl.AODPortraitManager").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                Context aodContext = this.hostContext.createPackageContext("com.oplus.aod", 0);
                // The provider keeps its own duplicate of the descriptor, so this one is closed.
                ParcelFileDescriptor apkFd = ParcelFileDescriptor.open(new File(aodContext.getPackageResourcePath()), ParcelFileDescriptor.MODE_READ_ONLY);
                ResourcesProvider apkProvider = ResourcesProvider.loadFromApk(apkFd);
                apkFd.close();
                ResourcesLoader resourcesLoader = new ResourcesLoader();
                // The loader is attached before its provider is added; ResourcesLoader propagates
                // later provider changes to every Resources that holds it.
                this.pluginContext.getResources().addLoaders(resourcesLoader);
                resourcesLoader.addProvider(apkProvider);
            }
        } catch (Exception e) {
            LogUtil.logWarning("PortraitApk--", "AODPluginManager", "getEngineManagerObject error: " + e);
        }
        return this.engineManager;
    }

    public View createPreviewView(String clockStyle, String[] extraData) {
        try {
            Object manager = loadEngineManager();
            this.engineManager = manager;
            if (manager == null) {
                LogUtil.logDebug("PortraitApk--", "AODPluginManager", "render fail, getEngineManagerObject null");
                return null;
            }
            // getDeclaredMethod finds only a method declared on the manager's own class with
            // exactly this signature of Context, String, String[] and boolean.
            Method getPreviewView = manager.getClass().getDeclaredMethod("getPreviewView", Context.class, String.class, String[].class, Boolean.TYPE);
            getPreviewView.setAccessible(true);
            // If the returned object is not a View, the cast throws; the catch below then logs it
            // and returns null.
            return (View) getPreviewView.invoke(this.engineManager, this.pluginContext, clockStyle, extraData, Boolean.TRUE);
        } catch (Exception e) {
            LogUtil.logWarning("PortraitApk--", "AODPluginManager", "render error: " + e);
            return null;
        }
    }
}
