// Stand-in for the Baidu map SDK: SearchResult, the outcome code shared by search results.
package com.baidu.mapapi.search.core;

public class SearchResult {
	public enum ERRORNO {
		/**
		 * Three of the SDK's many outcome codes.
		 */
		NO_ERROR, RESULT_NOT_FOUND, NETWORK_ERROR
	}

	public ERRORNO error;
}
