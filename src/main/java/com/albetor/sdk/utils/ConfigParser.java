/*
 * Reads the SDK's JSON configuration string from SdkConfig and pushes each recognised setting into
 * static holders: log, auth and analysis policy, per-network optimisation, service type, host and
 * URL filters, cache directory and toast display. Every key is optional, and a missing key leaves
 * the current setting unchanged. A null or unparsable string makes parseConfig return without
 * changing anything. A key holding the wrong type throws JSONException out of parseConfig, and
 * settings applied before it stay in place. The blocks run in a fixed order, so a later block can
 * overwrite what an earlier one set.
 */
package com.albetor.sdk.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.albetor.sdk.config.AnalysisPolicy;
import com.albetor.sdk.config.AuthPolicy;
import com.albetor.sdk.config.HostFilter;
import com.albetor.sdk.config.LogPolicy;
import com.albetor.sdk.config.NetworkConfig;
import com.albetor.sdk.config.SdkConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigParser {
	private static final String tag = "Mato.ConfigParser";

	private static final String KEY_LOG_POLICY = "logPolicy";
	private static final String KEY_REPORT = "report";
	private static final String KEY_NUM = "num";
	private static final String KEY_INTERVAL = "interval";
	private static final String KEY_AUTH_POLICY = "authPolicy";
	private static final String KEY_EXPIRED_TIME = "expiredTime";
	private static final String KEY_ANALYSIS_POLICY = "analysisPolicy";
	private static final String KEY_OPTIMIZATION_POLICY = "optimizationPolicy";
	private static final String KEY_PROTOCOL = "protocol";
	private static final String KEY_FILTERED_HOST_NAMES = "filteredHostNames";
	private static final String KEY_SERVICE_TYPE = "serviceType";
	private static final String KEY_CACHE_PEER_HOST = "cachePeerHost";
	private static final String KEY_CACHE_PEER_PORT = "cachePeerPort";
	private static final String KEY_FORCE_WSG_DECODE = "forceWsgDecode";
	private static final String KEY_FORCE_GZIP = "forceGzip";
	private static final String KEY_COMPRESSION_POLICY = "compressionPolicy";
	private static final String KEY_COMPRESSION_TYPE = "compressionType";
	private static final String KEY_CACHE_DIR = "cacheDir";
	private static final String KEY_SHOW_TOAST = "showToast";
	private static final String KEY_USE_HOST_SUFFIX = "useHostSuffix";
	private static final String KEY_FILTERED_URL_REGEX = "filteredUrlRegex";
	
	private static ConfigParser instance = null;


	/**
	 * Lazy singleton; the class has no instance fields, so every setting is written to the static
	 * holders.
	 */
	public static ConfigParser getInstance() {
		if (instance == null) {
			instance = new ConfigParser();
		}
		return instance;
	}

	private ConfigParser() {
	}

	/**
	 * Applies one network's settings to the NetworkConfig that SdkConfig returns for networktype;
	 * only keys present in config are written, and a value of the wrong type throws JSONException
	 * to parseConfig.
	 */
	private static void applyNetworkConfig(JSONObject config, String networktype)
			throws JSONException {
		
		NetworkConfig networkConfig = SdkConfig.getNetworkConfig(networktype);
		if (config.has(KEY_COMPRESSION_POLICY)) {
			networkConfig.setCompressionPolicy(config.getInt(KEY_COMPRESSION_POLICY));
		}
		if (config.has(KEY_PROTOCOL)) {
			networkConfig.setProtocol(config.getInt(KEY_PROTOCOL));
		}
		if (config.has(KEY_COMPRESSION_TYPE)) {
			networkConfig.setCompressionType(config.getInt(KEY_COMPRESSION_TYPE));
		}
		// The host is taken only when present, non-null and non-empty, so an empty string cannot
		// clear a host set earlier.
		if (config.has(KEY_CACHE_PEER_HOST) && !config.isNull(KEY_CACHE_PEER_HOST) && !TextUtils.isEmpty(config.getString(KEY_CACHE_PEER_HOST))) {
			LogUtil.d(tag, "cache peer host is not null");
			networkConfig.setCachePeerHost(config.getString(KEY_CACHE_PEER_HOST));
		} 
		if(config.has(KEY_CACHE_PEER_PORT)){
			networkConfig.setCachePeerPort(config.getInt(KEY_CACHE_PEER_PORT));
		}
		if(config.has(KEY_FORCE_GZIP)){
			networkConfig.setForceGzip(config.getBoolean(KEY_FORCE_GZIP));
		}
		if(config.has(KEY_FORCE_WSG_DECODE)){
			networkConfig.setForceWsgDecode(config.getBoolean(KEY_FORCE_WSG_DECODE));
			LogUtil.d(tag, "FORCE_WSG_DECODE" + config.getBoolean(KEY_FORCE_WSG_DECODE));
		}
		if(config.has(KEY_USE_HOST_SUFFIX)){
			networkConfig.setUseHostSuffix(config.getBoolean(KEY_USE_HOST_SUFFIX));
		}

	}

	public final void parseConfig() throws JSONException {
		LogUtil.d(tag, "config parser work");
		String config = SdkConfig.getConfig();
		// A null string means there is no configuration, and all settings keep their current
		// values.
		if (config == null) {
			LogUtil.d(tag, "the configuration is empty");
		} else {

			JSONObject object;
			try {
				object = new JSONObject(config);
				LogUtil.d(tag, "the config is:" + object.toString());
			} catch (Exception e1) {
				// Any parse failure is swallowed, and nothing is applied.
				return;
			}

			if (object.has(KEY_LOG_POLICY)
					&& !object.isNull(KEY_LOG_POLICY)) {
				JSONObject logPolicy = object.getJSONObject(KEY_LOG_POLICY);
				// Each log policy field is optional and is set independently of the others.
				if(logPolicy.has(KEY_REPORT)){
					LogPolicy.setReport(logPolicy.getInt(KEY_REPORT));
				}
				
				if(logPolicy.has(KEY_NUM))
				{
					LogPolicy.setNum(logPolicy.getInt(KEY_NUM));
				}
				
				if(logPolicy.has(KEY_INTERVAL))
				{
				    LogPolicy.setInterval(logPolicy.getInt(KEY_INTERVAL));
				}
			}
			if (object.has(KEY_AUTH_POLICY)
					&& !object.isNull(KEY_AUTH_POLICY)) {
				AuthPolicy.setAuthStatus(object.getInt(KEY_AUTH_POLICY));
			}
			// Runs after the authPolicy block, so when both keys are present the auth status ends
			// as -1 whatever authPolicy held.
			if (object.has(KEY_EXPIRED_TIME)
					&& !object.isNull(KEY_EXPIRED_TIME)) {
				AuthPolicy.setExpiredTime(object.getLong(KEY_EXPIRED_TIME));
				AuthPolicy.setAuthStatus(-1);
			}
			if (object.has(KEY_ANALYSIS_POLICY)
					&& !object.isNull(KEY_ANALYSIS_POLICY)) {

				AnalysisPolicy.setPolicy(object.getInt(KEY_ANALYSIS_POLICY));
			}
				if(object.has(KEY_OPTIMIZATION_POLICY) 
						&&	!object.isNull(KEY_OPTIMIZATION_POLICY)){
					JSONObject tempObject = object.getJSONObject(KEY_OPTIMIZATION_POLICY);
					// Only the _2g, _3g and wifi keys are read; any other key under
					// optimizationPolicy is ignored.
					if(tempObject.has("_2g")){
						applyNetworkConfig(tempObject.getJSONObject("_2g"), "_2g");
					}
					if(tempObject.has("_3g")){
						applyNetworkConfig(tempObject.getJSONObject("_3g"), "_3g");
					}
					if(tempObject.has("wifi")){
						applyNetworkConfig(tempObject.getJSONObject("wifi"), "wifi");
					}
				}
			// No isNull check comes before this read, so a JSON null for serviceType makes getInt
			// throw JSONException.
			if(object.has(KEY_SERVICE_TYPE)){
				SdkConfig.setServiceType(object.getInt(KEY_SERVICE_TYPE));
				LogUtil.d(tag, "service Type" + object.getInt(KEY_SERVICE_TYPE));
			}
			if(object.has(KEY_FILTERED_HOST_NAMES) && !object.isNull(KEY_FILTERED_HOST_NAMES)){
				JSONArray filterlists = object.getJSONArray(KEY_FILTERED_HOST_NAMES);
				// An empty array leaves the existing host filter untouched; otherwise the names
				// are copied in order and passed to HostFilter as one array.
				if(filterlists.length()>0){
					String[] temp = new String[filterlists.length()];
					for(int i=0;i < filterlists.length(); i ++){
						temp[i] = filterlists.getString(i);
					}
					
					HostFilter.setFilteredHostNames(temp);
				}
				
			}
			// Null or empty values are skipped, so the configuration cannot clear the cache
			// directory.
			if(object.has(KEY_CACHE_DIR) && !object.isNull(KEY_CACHE_DIR) && !TextUtils.isEmpty(object.getString(KEY_CACHE_DIR))){
				LogUtil.d(tag, "cachedir not null");
				SdkConfig.setCacheDir(object.getString(KEY_CACHE_DIR));
				
				
			}
			if(object.has(KEY_SHOW_TOAST)){
				
				SdkConfig.setShowToast(object.getBoolean(KEY_SHOW_TOAST));
				
			}
			if(object.has(KEY_FILTERED_URL_REGEX) && !object.isNull(KEY_FILTERED_URL_REGEX) && !TextUtils.isEmpty(object.getString(KEY_FILTERED_URL_REGEX))){
				try {
					// The regex arrives Base64-encoded and is turned into a String with the
					// platform default charset.
					SdkConfig.setFilteredUrlRegex(new String(Base64.decode(object.getString(KEY_FILTERED_URL_REGEX), Base64.DEFAULT)));
				} catch (Exception e) {
					// Input that fails to decode clears the regex instead of keeping the previous
					// value.
					SdkConfig.setFilteredUrlRegex(null);
				}
			}
		}
	}
}
