package com.melnovio.weather.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.melnovio.weather.city.bean.CityDb;
import com.obtarix.lib.common.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.litepal.tablemanager.callback.DatabaseListener;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

// The city database as the app opens it: LitePal from assets/litepal.xml, seeded from
// assets/city.json when the database is created (what ApplicationProxy registers).
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeatherDbUtilsTest {

    @Before
    public void setUp() throws Exception {
        AppUtils.setApplication(RuntimeEnvironment.getApplication());
        LitePal.initialize(RuntimeEnvironment.getApplication());
        LitePal.registerDatabaseListener(new DatabaseListener() {
            @Override
            public void onCreate() {
                WeatherDbUtils.INSTANCE.insertCityToDb();
            }

            @Override
            public void onUpgrade(int oldVersion, int newVersion) {
            }
        });
        LitePal.getDatabase();
        // seeding runs on a worker thread
        for (int i = 0; i < 200 && count("SELECT count(*) FROM citydb") == 0; i++) {
            Thread.sleep(25);
        }
    }

    private static long count(String sql) {
        try (Cursor c = LitePal.findBySQL(sql)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    @Test
    public void creationMakesTheMappedTablesAndSeedsTheCities() {
        assertEquals(2, count("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name IN ('citydb', 'listendb')"));
        assertEquals(42, count("SELECT count(*) FROM citydb"));
        List<String> provinces = new ArrayList<>();
        try (Cursor c = WeatherDbUtils.INSTANCE.query(new String[]{"province"}, "")) {
            while (c.moveToNext()) {
                provinces.add(c.getString(0));
            }
        }
        assertEquals(5, provinces.size());
        assertTrue(provinces.contains("浙江"));
    }

    @Test
    public void searchFindsACityByPartOfItsName() {
        ArrayList<CityDb> found = WeatherDbUtils.INSTANCE.queryAddressByInput("杭");
        assertEquals(6, found.size());
        for (CityDb city : found) {
            assertEquals("杭州", city.getCity());
            assertEquals("浙江", city.getProvince());
        }
        assertEquals(1, WeatherDbUtils.INSTANCE.queryAddressByInput("西湖").size());
        assertTrue(WeatherDbUtils.INSTANCE.queryAddressByInput("火星").isEmpty());
    }

    @Test
    public void pickerLevelsGoFromProvinceToCityToCounty() {
        ArrayList<CityDb> cities = WeatherDbUtils.INSTANCE.queryCity("浙江");
        List<String> shown = new ArrayList<>();
        for (CityDb c : cities) {
            shown.add(c.findShowStr());
        }
        assertEquals(List.of("杭州", "宁波", "温州"), shown);

        ArrayList<CityDb> counties = WeatherDbUtils.INSTANCE.nextStep("宁波");
        assertEquals(4, counties.size());
        CityDb haishu = counties.get(0);
        assertEquals("海曙区", haishu.findShowStr());
        assertEquals(121.551, haishu.getLongitude(), 1e-6);
        assertEquals(29.874, haishu.getLatitude(), 1e-6);

        // a municipality names itself as its city: the picker skips the city level
        assertEquals("北京", WeatherDbUtils.INSTANCE.queryCity("北京").get(0).getCity());
    }
}
