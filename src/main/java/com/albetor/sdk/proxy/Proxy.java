/*
 * Runs a local HTTP proxy service for the app. start() checks the CPU and the network, chooses
 * between the proxy and direct access, starts the watchdog thread and waits for it, then points
 * WebView at the loopback address and registers a connectivity receiver. stop() undoes these steps
 * and sends access-log reports. State lives in static fields shared with ConfigCallback and
 * NetworkChangeReceiver, and start() and connect() treat watchdog and address both being non-null
 * as "running". In mode 0, a one-byte flag file carries the proxy choice from one start to the
 * next.
 */
package com.albetor.sdk.proxy;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.webkit.WebView;

import com.albetor.android.matoid.service.mtunnel.HttpHandler;
import com.albetor.android.matoid.service.mtunnel.NetworkState;
import com.albetor.ndk.delta.patch.PatchChecker;
import com.albetor.sdk.config.ProxyConfigManager;
import com.albetor.sdk.config.ProxyModeSetting;
import com.albetor.sdk.config.NetworkChecker;
import com.albetor.sdk.config.RemoteProxyPolicy;
import com.albetor.sdk.config.ReportPolicy;
import com.albetor.sdk.utils.ConfigFetchTask;
import com.albetor.sdk.utils.ConfigListener;
import com.albetor.sdk.utils.LogFileUtil;
import com.albetor.sdk.utils.LogReportUtil;
import com.albetor.sdk.utils.Logger;
import com.albetor.sdk.utils.NdkPatchTask;
import com.albetor.sdk.utils.PolicyFileUtil;
import com.albetor.sdk.utils.RemoteConfigParser;
import com.albetor.sdk.utils.StorageHelper;
import com.albetor.sdk.utils.WebViewHelper;
import com.tools.toast.ToastHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Date;
import java.util.Random;

import org.json.JSONException;

/**
 * Http代理类
 */
public class Proxy {
	
	private static final String TAG = "Mato.Proxy";

	/**
	 * Milliseconds, passed to Object.wait while waiting for the watchdog to start.
	 */
	private static final int startTimeout = 6000;

	/**
	 * Milliseconds, passed to Thread.join when the watchdog is shut down.
	 */
	private static final int joinTimeout = 6000;

	/**
	 * Set only after the watchdog has confirmed it started, and cleared by shutdownServer and by
	 * start's failure path.
	 */
	static Address address;	// localHostAddress, localPort
	static WatchDogThread watchdog;
	/**
	 * Last connected network type; NetworkChangeReceiver compares each broadcast against it.
	 */
	static NetworkState networkType;
    private static int pendingCount;
	/**
	 * Application context stored by start(); showToast and stop() do nothing while it is null.
	 */
	private static Context context;
	private static NetworkChangeReceiver networkReceiver = null;
    private static WebView webView = null;

	/**
	 * Stays UseRemoteSetting until setUseProxy switches it to Pass or NotPass; decideViaProxy and
	 * writeProxyFlag both read it.
	 */
	static ProxyMode proxyMode = ProxyMode.UseRemoteSetting;

	static void showToast(String msg) {
        if(context != null) {
            ToastHelper.show(context, msg, 1);
        }
	}

	/*
		PolicyFileUtil.filePath:  0 - 直接回源，       1 - 通过加速
		The opposite of the current choice is stored, so the next start alternates.
	*/
	static void writeProxyFlag(boolean viaProxy) {

		// A manual mode, the oaq case and any setting mode other than 0 are all decided without
		// the flag file, so nothing is written for them.
		if (proxyMode != ProxyMode.UseRemoteSetting) {
			return;
		}

		if (ProxyConfigManager.isOaq()) {
			return;
		}

		if (ProxyModeSetting.getMode() != 0) {
			return;
		}

		// Example: viaProxy true writes byte 0; decideViaProxy then reads 0, takes its else
		// branch, and the next start goes direct.
		int flag = viaProxy ? 0 : 1;

		String sdcardState = Environment.getExternalStorageState();

		if (sdcardState.equals(Environment.MEDIA_MOUNTED)) {
			try {
				File f = new File(PolicyFileUtil.filePath);
				if (!f.exists()) {
					f.createNewFile();
				}

				FileOutputStream fout = new FileOutputStream(f);
				// write(int) stores only the low byte, so the file holds a single byte, 0 or 1; IO
				// errors are ignored.
				fout.write(flag);
				fout.flush();
				fout.close();
			} catch (IOException e) {
			}
		} else {
			//sdcard not mounted
			Logger.warn(TAG, "not support sdcard");
		}
	}

    private static void registerConnectivityReceiver() {
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentfilter.setPriority(1000);
        networkReceiver = new NetworkChangeReceiver();
        // Registered on the application context; unregisterConnectivityReceiver later uses the
        // same context.
        Proxy.context.registerReceiver(networkReceiver, intentfilter);
    }

	/**
	 * Returns false and leaves the socket untouched when the CPU is not ARM, an argument is null
	 * or the service is not running. Otherwise it returns true only after the socket is connected
	 * and the marker is written. It is synchronized on the class, like start and stop.
	 */
	public static synchronized boolean connect(Socket socket, InetSocketAddress dest, int timeout) {
		if (!isArmCpu()) {
			return false;
		}

		if (socket == null || null == dest) {
			return false;
		}

		if ((null != watchdog) && (null != getAddress())) {
			InetSocketAddress proxyAddress = new InetSocketAddress("127.0.0.1", 8123);
			try {
				int localPort = socket.getLocalPort();
				// An unbound socket reports -1; bind(null) picks an ephemeral local port, so the
				// port is known before connecting.
				if (localPort == -1) {
					socket.bind(null);
					localPort = socket.getLocalPort();
				}
				String destAddress = dest.getAddress().getHostAddress() + ":" + dest.getPort();
				Logger.debug(TAG, "bind local port is " + localPort);
				// Stored before connect, so the entry keyed by this local port exists before the
				// socket reaches the proxy.
				HttpHandler.putOriginalDestAddr(destAddress, localPort);
				// The socket is connected to the fixed loopback endpoint, not to dest.
				socket.connect(proxyAddress, timeout);

                OutputStream out = socket.getOutputStream();
                // Sends the four bytes "MATO" as the first data on the connection.
                out.write("MATO".getBytes());
                out.flush();

				return true;
			} catch (IOException e) {
				Logger.debug(TAG, "Socket connect fail" + e);
				return false;
			}
		}

		return false;
	}

	private static void unregisterConnectivityReceiver() {
		// The null check and the reset make a second call a no-op, so stop() after a failed start
		// does not unregister twice.
		if (networkReceiver != null) {
			Proxy.context.unregisterReceiver(networkReceiver);
		}
		networkReceiver = null;
	}

	private static void fetchRemoteConfig() {
        // Needs wifi or mobile data; without either, no fetch runs and ConfigCallback is never
        // called.
        if(NetworkChecker.isWifiAvailable() || NetworkChecker.isMobileAvailable()) {
            ConfigFetchTask fetchTask = new ConfigFetchTask();
            String configVersion = StorageHelper.formatVersion(HttpHandler.getLibVersion());
            ConfigListener configCallback = new ConfigCallback();
            fetchTask.setListener(configCallback);
            // The formatted library version is the only argument; the outcome is delivered to
            // ConfigCallback.
            fetchTask.execute(configVersion);
        }
	}

    private static void updateNdkPatch() {
        Logger.debug(TAG, "checkNdkVersion");
        if(PatchChecker.hasPatch()) {
            File dirFile = StorageHelper.getPatchDir();
            // If the file is absent, lastModified() returns 0, so deltaTime equals the current
            // time and the patch counts as expired.
            File ndkPatchFile = new File(dirFile.getAbsolutePath() + File.separator + "wspx.p");
            Date date = new Date();
            long nowTime = date.getTime();
            long deltaTime = nowTime - ndkPatchFile.lastModified();
            Logger.debug("DeltaUtil", "the current time is:" + nowTime);
            Logger.debug("DeltaUtil", "the last modified patch time is:" + ndkPatchFile.lastModified());
            // lastModified() is in milliseconds; a patch stays valid for one week
            boolean isValid = deltaTime > 7 * 24 * 3600 * 1000L ? false : true;

            // The limit is 604,800,000 ms; a patch younger than that skips the download.
            if (isValid == true) {
                if(PatchChecker.hasPatch()) {
                    Logger.debug(TAG, "patch exists");
                }
                return;
            }
        }

        int ndkVersion = ProxyConfigManager.getNdkVersion();
        // A stored version of 0 counts as unset and is replaced, persistently, by the native
        // library's version.
        if (ndkVersion == 0) {
            ndkVersion =  HttpHandler.getLibVersion();
            ProxyConfigManager.setNdkVersion(ndkVersion);
        }
        NdkPatchTask ndkPatchTask = new NdkPatchTask();
        // Passes the old ndk version and the current one, both as strings.
        ndkPatchTask.execute(StorageHelper.getOldNdkVersion(), String.valueOf(ndkVersion));
    }

	/**
	 * Returns true only when the watchdog reports started after the wait; no watchdog, a timeout
	 * or an interrupt gives false.
	 */
	private static boolean waitForWatchdog() {
		boolean started = false;
		long beginTime = System.currentTimeMillis();
		if (null != watchdog) {
			Object lock = watchdog.getLock();
			// wait() requires holding the lock's monitor. It returns on a notify, after 6000 ms or
			// spuriously, and isStarted() is checked in each of those cases.
			synchronized(lock) {
				try {
					lock.wait(startTimeout);
				} catch (InterruptedException exception) {
					Logger.info(TAG, "waitForWatchdogStart failed time = "+(System.currentTimeMillis()-beginTime));
					return false;
				}
				if (watchdog.isStarted()) {
					Logger.info(TAG, "waitForWatchdogStart success time = "+(System.currentTimeMillis()-beginTime));
					started = true;
				} else {
					Logger.info(TAG, "waitForWatchdogStart failed time = "+(System.currentTimeMillis()-beginTime));
				}
			}
		}
		return started;
	}

	public static Address getAddress() {
		return address;
	}
	
	/**
	 * Stops the watchdog and restores WebView's proxy, swallowing exceptions from either step so
	 * both always run.
	 */
	private static void shutdownServer() {
		try {
			if ((null != watchdog) && (watchdog.isAlive())) {
				// releaseHandler comes first, then join gives the thread up to 6000 ms to exit
				// before it is interrupted.
				watchdog.releaseHandler();
				watchdog.join(joinTimeout);
				if (watchdog.isAlive()) {
					watchdog.interrupt();
				}
			}
		} catch (Exception e) {
		}
		// Clearing both fields lets a later start() pass its already-running check.
		watchdog = null;
		address = null;
		try {
			// Removes the loopback proxy from WebView and reapplies any system default proxy.
			ProxySettings.applySystemProxy(context);
		} catch (Exception e) {
		}
	}

	/**
	 * Precedence: first use, then manual mode, then oaq, then the ProxyModeSetting mode.
	 */
	private static boolean decideViaProxy() {
        boolean viaProxy = true;

        // First use always goes through the proxy, whatever the mode or oaq.
        if(ProxyConfigManager.isFirstTimeUse()) {
            Logger.debug(TAG, "Is first time use");
            return viaProxy;
        }

        if (proxyMode != ProxyMode.UseRemoteSetting) {
            // oaq overrides even a manual Pass.
            if (ProxyConfigManager.isOaq()) {
                return false;
            }
            if (proxyMode == ProxyMode.Pass) {
                return true;
            }
            if (proxyMode == ProxyMode.NotPass) {
                return false;
            }
        }
        if(ProxyConfigManager.isOaq()) {
            Logger.debug(TAG, "is oaq");
            viaProxy = false;
        } else {
            // Mode 0 reads the byte written by writeProxyFlag at the previous config fetch.
            if (ProxyModeSetting.getMode() == 0) {
                String sdcardState = Environment.getExternalStorageState();
                if (sdcardState.equals(Environment.MEDIA_MOUNTED)) {
                    try {
                        File f = new File(PolicyFileUtil.filePath);
                        if (!f.exists()) {
                            f.createNewFile();
                        }

                        FileInputStream fin = new FileInputStream(f);
                        // read() returns -1 for a file just created empty; that is not 1, so the
                        // first read goes direct.
                        int buf = fin.read();
                        fin.close();

                        Logger.debug(TAG, "getViaProxy() read buf = " + buf);
                        if (buf == 1) {
                            viaProxy = true;
                        } else {
                            viaProxy = false;
                        }
                    } catch (Exception e) {
                        // An unreadable file, or unmounted storage below, falls back to a random
                        // choice.
                        viaProxy = new Random().nextBoolean();
                    }
                } else {
                    viaProxy = new Random().nextBoolean();
                }
            } else if (ProxyModeSetting.getMode() == 1) {
                viaProxy = true;
                Logger.debug(TAG, "全加速");
            } else if (ProxyModeSetting.getMode() == 2) {
                viaProxy = false;
                Logger.debug(TAG, "全回源");
            } else {
                // Modes other than 0, 1 and 2 defer to RemoteProxyPolicy.
                viaProxy = RemoteProxyPolicy.isViaProxy();
            }
        }

		return viaProxy;
	}

	private static boolean isArmCpu() {
		String cpuInfo;
		try {
			// Only the first line of /proc/cpuinfo is inspected; a read error counts as non-ARM,
			// which makes connect, start and stop return early.
			BufferedReader bufferedReader = new BufferedReader(new FileReader("/proc/cpuinfo"), 8192);
			cpuInfo = bufferedReader.readLine();
			bufferedReader.close();
		} catch (Exception e) {
			return false;
		}
		if (cpuInfo.contains("ARM") || cpuInfo.contains("Marvell")) {
			return true;
		}
		return false;
	}

	/**
	 * Manually set whether to use proxy.
	 */
	public static synchronized void setUseProxy(boolean useProxy) {
		// Takes effect at the next decideViaProxy call and stops writeProxyFlag from writing.
		proxyMode = useProxy ? ProxyMode.Pass : ProxyMode.NotPass;
	}

	/**
	 * Start Mato proxy service.
	 */
	public static synchronized boolean start(Context context) {
		if (!isArmCpu()) {
			Logger.debug(TAG, "is not ArmCpu");
			return false;
		}

		// Already running: returns true without reading config again.
		if (null != watchdog && null != getAddress()) {
			return true;
		}

        // Storing the application context means the static field does not keep the passed context
        // reachable.
        Proxy.context = context.getApplicationContext();

        // StorageHelper is initialised before getNetworkState reads through it.
        StorageHelper.init(Proxy.context);
        networkType = StorageHelper.getNetworkState();

        // Without a network, start returns false before touching WebView or the config.
        if (networkType == NetworkState.NETWORK_NONE) {
            return false;
        }

        if (Proxy.webView == null) {
            // Created once and kept in a static field; a later start reuses it.
            Proxy.webView = new WebView(Proxy.context);
        }
        WebViewHelper.init(Proxy.context);

        Logger.debug(TAG, "begin parse work");
        boolean viaProxy;

        Logger.debug(TAG, "the ndkverion is:" + ProxyConfigManager.getNdkVersion());

        try {
            // A JSON error is ignored, and start continues with whatever config is already stored.
            RemoteConfigParser.getInstance().parse();
        } catch (JSONException e) {

        }

        if (ProxyConfigManager.needClearCache()) {
            showToast("为了保证加速前后环境一致，进行清除缓存处理");
            StorageHelper.clearCache();
        }

        Logger.debug(TAG, "end parse work");

        Logger.debug(TAG, "getViaProxy");

        viaProxy = decideViaProxy();

        if(viaProxy) {
            showToast("当前使用加速服务");
        } else {
            showToast("当前直接回源");
        }

        StorageHelper.prepareAccessLog();

        Logger.debug(TAG, "isReportSucceed : " + RemoteProxyPolicy.isReportSucceed());
        // RemoteProxyPolicy.isViaProxy() is read here, before setViaProxy below overwrites it with
        // this run's choice.
        if (!RemoteProxyPolicy.isReportSucceed()) {
            LogReportUtil.reportUnsent(Proxy.context, RemoteProxyPolicy.isViaProxy());
        }

        LogFileUtil.prepare();
        RemoteProxyPolicy.setViaProxy(viaProxy);
        RemoteProxyPolicy.setReportMode(ReportPolicy.getReportMode());
        try {
            // Started before the wait; a failed wait throws into the catch below.
            watchdog =  new WatchDogThread();
            watchdog.start();
            if (!waitForWatchdog()) {
                throw (new Exception("服务启动失败"));
            }

            registerConnectivityReceiver();
            // Set only after the watchdog is confirmed started; from here on, start() returns
            // early.
            address = new Address("127.0.0.1", HttpHandler.getSafeBindPort());
            // setProxy's boolean result is ignored, so failing to configure WebView does not fail
            // start.
            ProxySettings.setProxy(Proxy.context, address.getHost(), address.getPort());
            Logger.debug(TAG, "the report policy is:" + ReportPolicy.getPolicy());
            if(ReportPolicy.isRealtime()) {
                Logger.debug(TAG, "it is report on realtime with viaProxy:" + RemoteProxyPolicy.isViaProxy());
                LogReportUtil.reportRealtime(Proxy.context, RemoteProxyPolicy.isViaProxy()); //实时上报
            }
            updateNdkPatch();
        } catch (Exception e) {
            // Any exception after the watchdog is created undoes the receiver, the address and the
            // watchdog, then returns false.
            Logger.printException(e, TAG);
            unregisterConnectivityReceiver();
            address = null;
            shutdownServer();
            return false;
        } finally {
            // Runs on both the success and the failure path, so a fetch is tried even after start
            // fails; its onFailure calls stop().
            fetchRemoteConfig();
        }

        return true;
	}

	/**
	 * Stop proxy service
	 */
	public static synchronized void stop() {
        if (!isArmCpu()) {
            return;
        }

        // A null context means start() never got past its early checks, so there is nothing to
        // undo.
        if (Proxy.context == null) {
            // 是否忘记调用start了
            return;
        }

        // Unregistering first keeps NetworkChangeReceiver from calling into the watchdog while
        // shutdownServer clears it.
        unregisterConnectivityReceiver();
        Logger.debug(TAG, "call close server");
        shutdownServer();
        Logger.debug(TAG, "after close server");
        Logger.debug(TAG, "the watchdog is null?" + (watchdog == null));

        // Policy 0 always reports on exit; a realtime policy reports on exit only if its realtime
        // report did not succeed; other cases send nothing here.
        if (ReportPolicy.getPolicy() == 0) {
            Logger.debug(TAG, "reponrt onexit");
            LogReportUtil.reportOnExit(Proxy.context == null? context: Proxy.context, RemoteProxyPolicy.isViaProxy());
        } else {
            if (ReportPolicy.isRealtime() && !RemoteProxyPolicy.isReportSucceed()) {
                Logger.debug(TAG, "reponrt onexit");
                LogReportUtil.reportOnExit(Proxy.context == null? context: Proxy.context, RemoteProxyPolicy.isViaProxy());
            } else if (ReportPolicy.isRealtime() && RemoteProxyPolicy.isReportSucceed()) { //若是实时上报，则
                Logger.debug(TAG, "delete accesslog after if report on realtime");
             }
        }

        LogReportUtil.release();

        // Marks the service as not running after the reports are released.
        ProxyConfigManager.setRunning(false);
	}

	/**
	 * Synchronized on the instance, not the class; clearOriginalDestAddrs receives no socket, so
	 * what it clears does not depend on s.
	 */
	public synchronized void close(Socket s) throws java.io.IOException {
		HttpHandler.clearOriginalDestAddrs();
		s.close();
	}
}
