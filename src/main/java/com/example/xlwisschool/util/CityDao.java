/*
 * Every call rereads and splits the whole city.txt asset. loadProvinces turns each line into a
 * province, and loadCities collects the comma-separated cities of the lines whose code matches.
 */
package com.example.xlwisschool.util;

import android.content.Context;

import com.example.xlwisschool.bean.CityItemBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Provinces and their cities from the asset city.txt, one province a line: code|province|city,city,...
 */
public class CityDao {

	static List<String[]> readLines(Context context) {
		List<String[]> lines = new ArrayList<String[]>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getAssets().open("city.txt"), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// Blank lines are skipped. "|" is escaped because split takes a regex, in which a
				// bare | would split between every character.
				if (line.trim().length() > 0)
					lines.add(line.trim().split("\\|"));
			}
			reader.close();
		} catch (IOException e) {
			// A missing or unreadable asset is rethrown as an unchecked exception.
			throw new RuntimeException(e);
		}
		return lines;
	}

	public static List<CityItemBean> loadProvinces(Context context) {
		List<CityItemBean> provinces = new ArrayList<CityItemBean>();
		for (String[] line : readLines(context))
			provinces.add(new CityItemBean(line[1], line[0]));
		return provinces;
	}

	public static List<CityItemBean> loadCities(Context context, String pcode) {
		List<CityItemBean> cities = new ArrayList<CityItemBean>();
		for (String[] line : readLines(context)) {
			// Lines that share a code add their cities in file order, and a line without a third
			// field throws. For example, "01|A|x,y" with pcode "01" gives cities x and y.
			if (line[0].equals(pcode)) {
				for (String name : line[2].split(","))
					cities.add(new CityItemBean(name, pcode));
			}
		}
		return cities;
	}
}
