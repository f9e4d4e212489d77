/*
 * Builds a device report in a singleton, driven by a stage counter. init opens a WifiScanner and
 * attaches a ScanCallback. Each call to advance moves the counter forward and runs that stage's
 * work: first filling model and OS fields, then a scan request, then a real-IP request, and
 * finally handing the report's JSON to the context. advance is package-visible, and the handler,
 * scan callback and real-IP task each receive this instance. While the config is disabled, the
 * counter does not move.
 */
package com.xiaomi.metoknlp.devicediscover;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.xiaomi.metoknlp.AppConfig;
import com.xiaomi.metoknlp.DeviceInfoSink;
import com.xiaomi.metoknlp.util.SystemInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class DeviceDiscover {

	private static DeviceDiscover instance;

	public static DeviceDiscover getInstance() {
		if (instance == null) {
			instance = new DeviceDiscover();
		}
		return instance;
	}

	private Context context;
	private WifiScanner scanner;
	private ScanCallback listener;
	private static String baseUrl;

	Object lock = new Object();
	/**
	 * Stage counter from 0 to 4; only advance writes it, and 4 is final.
	 */
	int state = 0;
	DeviceReport report = new DeviceReport();
	RealIpTask realIpTask;
	/**
	 * event handler message
	 */
	Handler handler = new DiscoverHandler(this);

	/**
	 * The local key's value goes into the report and the server's own key is dropped. advance runs
	 * only if entries remain, so a map holding just the local and server keys still advances,
	 * because the local entry stays.
	 */
	private void applyIpMap(HashMap map) {
		if (map == null) {
			return;
		}
		// record this device's key and its mapped value
		String muid = DeviceIds.getLocalKey(context);
		if (report != null && muid != null) {
			report.setLocalKey(muid);
			if (map.containsKey(muid)) {
				report.setLocalValue((String) map.get(muid));
			}
		}
		String serverid = DeviceIds.getServerKey(context);
		if (serverid != null && map.containsKey(serverid)) {
			map.remove(serverid);
		}
		if (report != null && map.size() > 0) {
			report.setDevices(new ArrayList(map.values()));
			advance();
		}
	}

	private void requestDeviceInfo() {
		ScanRequester.request(context, handler, 0);
	}

	private void reportDevice() {
		String muid = DeviceIds.getDeviceId(context);
		String os = DeviceIds.getOsInfo(context, 2);
		String os_req = DeviceIds.getOsInfo(context, 1);
		// If any of the three is null, the report keeps its earlier fields, but advance still goes
		// on to the scan request.
		if (muid != null && os != null && os_req != null) {
			if (report != null) {
				report.setModel(Build.MODEL).setVersion(SystemInfo.getVersion()).setDeviceId(muid).setOs(os).setOsRequest(os_req)
						.setScanMode(ScanConfig.getScanMode()).setScanLevel(ScanConfig.getScanLevel());
			}
		}
	}

	private void nextStep() {
		advance();
	}

	private void submitResult() {
		// Only the final stage sends. The context must implement DeviceInfoSink, or the cast
		// throws ClassCastException.
		if (state == 4) {
			if (report != null) {
				String reportJson = report.build().toJson().toString();
				// notify result to callback
				DeviceInfoSink sink = (DeviceInfoSink) context;
				sink.onDeviceInfo(reportJson);
			}
		}
	}

	private void fetchRealIp() {
		realIpTask = new RealIpTask(this);
		baseUrl = AppConfig.getInstance().getServerUrl();
		// The server URL is read again on every call and stored in the static field before the
		// path is appended.
		StringBuffer url = new StringBuffer(baseUrl).append("/api/v2/realip");
		realIpTask.execute(url.toString());
	}

	public void init(Context context) {
		this.context = context;
		this.listener = new ScanCallback(this);
		this.scanner = new WifiScanner(context);
		this.scanner.open();
		this.scanner.setCallback(this.listener);
	}

	/**
	 * A second call does nothing to the scanner, because it was set to null by the first.
	 */
	public void release() {
		if (scanner != null) {
			scanner.stop();
			scanner.close();
			scanner = null;
		}
		listener = null;
	}

	// moves the discovery one stage further each time it is called
	void advance() {
		if (!AppConfig.getInstance().isEnabled()) {
			return;
		}
		switch (state) {
		case 0:
			state = 1;
			reportDevice();
			if (report != null) {
				requestDeviceInfo();
			}
			break;
		case 1:
			// nextStep calls advance again, so one call from state 1 ends in state 3 with the
			// real-IP request already started.
			state = 2;
			nextStep();
			break;
		case 2:
			state = 3;
			fetchRealIp();
			break;
		case 3:
			state = 4;
			// Moving from 3 to 4 cancels the pending real-IP task and clears it before the report
			// is sent.
			realIpTask.cancel(true);
			realIpTask = null;
			submitResult();
			break;
		case 4:
			break;
		default:
			break;
		}
	}

	public void pause() {
		if (scanner != null) {
			scanner.pause();
		}
	}
}
