/*
 * Shows a gallery of bundled wallpaper images with a large preview, and lets the user set the
 * selected one as the device wallpaper, save it to the public Downloads folder, or share it. At
 * creation it first fills the "factors" preferences from an encoded raw resource, then chooses a
 * JSON config. That config comes from local preferences, or, when online with Play Services, from
 * a Firebase Realtime Database node whose "holden" version is compared with the locally stored
 * "acid" version to decide whether to refetch. applyConfig reads that config and, subject to daily
 * counts and a per-launch random gate, calls the professor helper to show or preload; gallery
 * binding, later resumes and checkInterstitial reuse what was preloaded. The prefs/editor pair is
 * shared state: each writer calls apply() and then re-reads prefs.
 */
package com.home.wallpaper.homedulalwallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class anjuman extends Activity
        implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Resource ids resolved from the "amethyst" array; preview decoding, setting, sharing and
     * saving all index this list by gallery position.
     */
    private ArrayList<Integer> resIds;
    /**
     * Ids resolved from the "clippers" array, shown as gallery thumbnails; its size is the
     * adapter's item count, so positions are expected to line up with resIds.
     */
    private ArrayList<Integer> alternateResIds;
    private ImageView previewView;
    private Gallery gallery;
    /**
     * The preview decode in flight; onPostExecute clears it on success, and a new selection or
     * onDestroy cancels it.
     */
    private BitmapLoader loadTask;
    /**
     * Bitmap currently shown in the preview, recycled when a newer decode replaces it.
     */
    private Bitmap previousBitmap;
    /**
     * When true, selection changes do not start a preview decode.
     */
    boolean suppressLoad;
    boolean emphasize;
    /**
     * "compulsory" preference parsed as int; it is the bound for every Random.nextInt here, so it
     * must be positive, and it is also passed as PNG quality.
     */
    int compulsoryInt;
    long yeahValue;
    /**
     * The same "compulsory" string as a long; it is the version written with default configs and
     * the minimum local version needed to apply a stored config.
     */
    long compulsoryValue;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    String defaultValue;
    /**
     * Per-launch draw in 1..compulsoryInt; applyConfig clears the "transexual" flag when it
     * exceeds the config's aging value.
     */
    long randomLimit;
    String selectedName;
    /**
     * Number of times gallery getView has triggered checkInterstitial this launch; the first
     * trigger uses the rewritten threshold, later ones use packard.
     */
    long actionCount;
    String controllerValue;
    String hordeValue;
    String customisedValue;
    String realm;
    String danceValue;
    String sworn;
    String revolvingValue;
    String institute;
    String noaa;
    String witty;
    String prasenjit;
    String derivedValue;
    String fateenValue;
    String sensing;
    String tapan;
    String futureValue;
    String kernelsValue;
    String primitive;
    String shaktidhar;
    String olympia;
    String please;
    String spine;
    String vinci;
    String shocks;
    String opponent;
    String islanders;
    /**
     * Version ("acid") of the locally stored JSON config; 0 means none was stored.
     */
    Long localLimit;
    /**
     * Version read from the database "holden" child; null until the read callback runs or when the
     * node is missing.
     */
    Long remoteLimit;
    /**
     * Counts onResume calls since onCreate; the resume right after creation makes it 1.
     */
    long resumeCount;
    String launching;
    String slopes;
    reebok mazda;
    String dramasValue;
    String resourceType;
    String didrex;
    String rebuilt;
    String forex;
    String khushal;
    String throne;
    DatabaseReference remoteRef;
    FirebaseDatabase database;
    sundaravel localConfig;
    sundaravel defaultConfig;
    boolean remoteLoaded;
    /**
     * Last parse of the "opposition" JSON, assigned by applyConfig, checkInterstitial and gallery
     * getView.
     */
    sundaravel currentConfig;
    reebok remoteSnapshot;
    reebok configWrapper;
    /**
     * Left at its int default and passed to requestPermissions; onRequestPermissionsResult does
     * not check it.
     */
    int permissionRequestCode;
    /**
     * Which storage action to replay after a permission grant: 1 saves, 2 shares.
     */
    int pendingAction;
    /**
     * Counts getView calls of the gallery adapter, not button clicks; reset whenever it triggers
     * checkInterstitial.
     */
    int clickCounter = 0;

    /**
     * Order matters here: decodeSettings must fill the preferences before the reads below, the
     * gallery is built before a config is chosen, and the config path depends on stored versions
     * and connectivity.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeCount = 0;
        actionCount = 0;
        // Every read and write in this class uses this one "factors" file.
        prefs = getSharedPreferences("factors", MODE_PRIVATE);
        editor = prefs.edit();
        // Every getString below depends on the keys this writes; any key it did not store comes
        // back as "".
        decodeSettings();
        // "" is the default for each string lookup and the marker for "no JSON stored".
        rebuilt = "";
        defaultValue = prefs.getString("additive", rebuilt);
        controllerValue = prefs.getString("sabal", rebuilt);
        hordeValue = prefs.getString("annoyed", rebuilt);
        sworn = prefs.getString("chose", rebuilt);
        customisedValue = prefs.getString("marcus", rebuilt);
        realm = prefs.getString("protestant", rebuilt);
        danceValue = prefs.getString("lance", rebuilt);
        institute = prefs.getString("beyonce", rebuilt);
        revolvingValue = prefs.getString("revolving", rebuilt);
        noaa = prefs.getString("sitanshu", rebuilt);
        witty = prefs.getString("surfing", rebuilt);
        prasenjit = prefs.getString("starter", rebuilt);
        derivedValue = prefs.getString("usaid", rebuilt);
        fateenValue = prefs.getString("abundance", rebuilt);
        sensing = prefs.getString("admitted", rebuilt);
        tapan = prefs.getString("beach", rebuilt);
        futureValue = prefs.getString("happens", rebuilt);
        kernelsValue = prefs.getString("wireless", rebuilt);
        primitive = prefs.getString("balaram", rebuilt);
        please = prefs.getString("norwich", rebuilt);
        spine = prefs.getString("flop", rebuilt);
        shaktidhar = prefs.getString("serve", rebuilt);
        shocks = prefs.getString("alphabet", rebuilt);
        vinci = prefs.getString("apparel", rebuilt);
        throne = prefs.getString("prithu", rebuilt);
        olympia = prefs.getString("relaxing", rebuilt);
        khushal = prefs.getString("bronze", rebuilt);
        opponent = prefs.getString("prada", rebuilt);
        dramasValue = prefs.getString("trustpass", rebuilt);
        launching = prefs.getString("aslam", rebuilt);
        slopes = prefs.getString("grills", rebuilt);
        controllerValue = prefs.getString("sabal", rebuilt);
        islanders = prefs.getString("alfa", rebuilt);
        resourceType = prefs.getString("thematic", rebuilt);
        didrex = prefs.getString("talkback", rebuilt);
        // The fallback is defaultValue, which itself falls back to "", so a missing "compulsory"
        // makes parseLong throw NumberFormatException and onCreate fail.
        compulsoryValue = Long.parseLong(prefs.getString("compulsory", defaultValue));
        yeahValue = Long.parseLong(prefs.getString("yeah", defaultValue));
        compulsoryInt = Integer.parseInt(prefs.getString("compulsory", defaultValue));

        compulsoryInt = Integer.parseInt(prefs.getString("compulsory", defaultValue));
        try {

            getPackageManager().getPackageInfo(getPackageName(), 0);

        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }
        clickCounter = 0;
        professor.loadSettings(this);
        // nextInt(n) + 1 gives 1..n; for example, compulsoryInt 10 yields 1 to 10. nextInt throws
        // IllegalArgumentException when compulsoryInt is zero or negative.
        randomLimit = new Random().nextInt(compulsoryInt) + 1;
        editor = prefs.edit();
        // "terribly" is read back by onResume.
        editor.putString("terribly", realm);
        // Counts launches across runs by reading the old value and writing it plus one.
        editor.putLong("tions", 1 + prefs.getLong("tions", 0));
        // These per-launch counters start from zero. onWallpaperSet and onWallpaperSaved increment
        // "panama" and "tended".
        editor.putLong("panama", 0);
        editor.putLong("tended", 0);
        editor.putLong("fish", 0);

        int creativeMarcus = new Random().nextInt(compulsoryInt) + 1;
        // Each of the eight "brussels" keys, suffixed with one of the stored names, gets its own
        // fresh draw in 1..compulsoryInt.
        editor.putLong("brussels" + sworn, creativeMarcus);

        creativeMarcus = new Random().nextInt(compulsoryInt) + 1;
        editor.putLong("brussels" + customisedValue, creativeMarcus);

        creativeMarcus = new Random().nextInt(compulsoryInt) + 1;
        editor.putLong("brussels" + danceValue, creativeMarcus);

        creativeMarcus = new Random().nextInt(compulsoryInt) + 1;
        editor.putLong("brussels" + institute, creativeMarcus);

        creativeMarcus = new Random().nextInt(compulsoryInt) + 1;
        editor.putLong("brussels" + noaa, creativeMarcus);

        creativeMarcus = new Random().nextInt(compulsoryInt) + 1;
        editor.putLong("brussels" + witty, creativeMarcus);


        creativeMarcus = new Random().nextInt(compulsoryInt) + 1;
        editor.putLong("brussels" + derivedValue, creativeMarcus);

        creativeMarcus = new Random().nextInt(compulsoryInt) + 1;
        editor.putLong("brussels" + fateenValue, creativeMarcus);
        // "transexual" starts true each launch; applyConfig may clear it, and every show or
        // preload check requires it to be true.
        editor.putBoolean("transexual", true);

        // "superpages" starts false each launch; applyConfig sets it when the config's digitally
        // value equals kernelsValue, and it gates the error toasts.
        editor.putBoolean("superpages", false);
        editor.putString("bansi", prefs.getString("lara", rebuilt));

        editor.apply();
        // getSharedPreferences returns the same instance for a name within a process, and apply()
        // updates its memory at once, so this re-read sees the values just put.
        prefs = getSharedPreferences("factors", MODE_PRIVATE);

        // The gallery is built before any config is applied, so getView may run while "opposition"
        // is still empty; getView checks for a null parse.
        setUpGallery();
        Gson gson = new Gson();
        String json = prefs.getString("opposition", rebuilt);
        configWrapper = new reebok();
        localLimit = 0L;
        // The stored version is read only when a local JSON exists; otherwise localLimit stays 0.
        if (!json.equals(rebuilt)) {
            configWrapper.hurting = gson.fromJson(json, sundaravel.class);
            localLimit = prefs.getLong("acid", 0);
            configWrapper.holden = localLimit;
        }
        // With no local config, defaults built from the stored settings are saved with version
        // compulsoryValue, and localLimit mirrors that so the checks below treat them as current.
        if(localLimit==0)
        {
            saveLocalConfig();
            localLimit=compulsoryValue;

        }
        // Offline, the stored config is applied only when its version is at least compulsoryValue;
        // for example, acid 5 with compulsory 3 applies, and acid 2 does nothing.
        if (!isNetworkConnected()) {

            if (localLimit >= compulsoryValue) applyConfig();
        } else {
            try {
                if (isPlayServicesAvailable(this)) {

                    // Cleared so a value from an earlier onCreate cannot stand in for this read.
                    remoteLimit = null;
                    database = FirebaseDatabase.getInstance();
                    remoteRef = database.getReference(sensing + prefs.getString("smes", rebuilt)).child("holden");


                    remoteLoaded = false;
                    // One-shot read of the "holden" child under sensing plus the "smes"
                    // preference; no listener stays attached.
                    database.getReference(sensing + prefs.getString("smes", rebuilt)).child("holden").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            remoteLoaded = true;
                            remoteLimit = dataSnapshot.getValue(Long.class);
                            // A missing remote node is created from local defaults and its version
                            // is taken as compulsoryValue.
                            if(remoteLimit==null)
                            {
                                pushRemoteConfig();
                                remoteLimit = new Long(compulsoryValue);
                            }

                            // longValue() compares values rather than Long identities. Equal
                            // versions apply the local copy; remote 999 applies it when local is
                            // at least compulsoryValue; anything else fetches the whole remote
                            // object. Example: local 3 and remote 4 go to loadRemoteConfig.
                            if (remoteLimit.longValue() == localLimit.longValue()) {
                                applyConfig();


                            } else
                            if (remoteLimit == 999 && localLimit >= compulsoryValue) applyConfig();
                            else {

                                loadRemoteConfig();
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            // Failure still marks the read finished; the message shows only when
                            // "superpages" is set, then the same local rule as offline applies.
                            remoteLoaded = true;
                            SharedPreferences prefs = getSharedPreferences("factors", MODE_PRIVATE);
                            if (prefs.getBoolean("superpages", false))
                                Toast.makeText(anjuman.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                            if (localLimit >= compulsoryValue) applyConfig();
                        }
                    });

                } else {
                    // Without Play Services the database is skipped and the offline rule applies.
                    if (getSharedPreferences("factors", MODE_PRIVATE).getBoolean("superpages", false))
                        Toast.makeText(this, "venom", Toast.LENGTH_LONG).show();
                    if (localLimit >= compulsoryValue) applyConfig();
                }
            } catch (Exception e) {
                // Any exception while setting up the database read falls back to the offline rule
                // as well.
                if (getSharedPreferences("factors", MODE_PRIVATE).getBoolean("superpages", false))
                    Toast.makeText(anjuman.this, e.getMessage(), Toast.LENGTH_LONG).show();
                if (localLimit >= compulsoryValue) applyConfig();
            }
        }

    }

    /**
     * The result arrives in onRequestPermissionsResult.
     */
    private void requestStoragePermissions() {

        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                permissionRequestCode
        );
    }

    /**
     * Builds the default config from stored settings and writes it with version compulsoryValue at
     * the node root, the parent of the "holden" child read in onCreate. The numeric fields are
     * parsed from strings, so a missing key throws NumberFormatException; the eight activex slots
     * are left as "".
     */
    private void pushRemoteConfig() {
        defaultConfig = new sundaravel();
        defaultConfig.aging = Long.parseLong(prefs.getString("suspect", rebuilt));
        defaultConfig.several = 0;
        defaultConfig.rewritten = Long.parseLong(prefs.getString("backups", rebuilt));
        defaultConfig.packard = Long.parseLong(prefs.getString("concession", rebuilt));
        defaultConfig.whitney = Long.parseLong(prefs.getString("bounds", rebuilt));
        defaultConfig.troubled = prefs.getString("folio", rebuilt);
        defaultConfig.garage = prefs.getString("pork", rebuilt);
        defaultConfig.scouting = prefs.getString("terminal", rebuilt);
        defaultConfig.digitally = primitive;
        defaultConfig.activex11 = rebuilt;
        defaultConfig.activex12 = rebuilt;
        defaultConfig.activex21 = rebuilt;
        defaultConfig.activex22 = rebuilt;
        defaultConfig.activex31 = rebuilt;
        defaultConfig.activex32 = rebuilt;
        defaultConfig.activex41 = rebuilt;
        defaultConfig.activex42 = rebuilt;
        reebok st = new reebok();
        st.holden = compulsoryValue;
        st.hurting = defaultConfig;
        database.getReference(sensing + prefs.getString("smes", rebuilt)).setValue(st);
    }

    /**
     * Stores the same default config locally as JSON under "opposition", with version "acid" equal
     * to compulsoryValue, using the editor opened in onCreate.
     */
    private void saveLocalConfig() {
        defaultConfig = new sundaravel();
        defaultConfig.aging = Long.parseLong(prefs.getString("suspect", rebuilt));
        defaultConfig.several = 0;
        defaultConfig.rewritten = Long.parseLong(prefs.getString("backups", rebuilt));
        defaultConfig.packard = Long.parseLong(prefs.getString("concession", rebuilt));
        defaultConfig.whitney = Long.parseLong(prefs.getString("bounds", rebuilt));
        defaultConfig.troubled = prefs.getString("folio", rebuilt);
        defaultConfig.garage = prefs.getString("pork", rebuilt);
        defaultConfig.scouting = prefs.getString("terminal", rebuilt);
        defaultConfig.digitally = primitive;
        defaultConfig.activex11 = rebuilt;
        defaultConfig.activex12 = rebuilt;
        defaultConfig.activex21 = rebuilt;
        defaultConfig.activex22 = rebuilt;
        defaultConfig.activex31 = rebuilt;
        defaultConfig.activex32 = rebuilt;
        defaultConfig.activex41 = rebuilt;
        defaultConfig.activex42 = rebuilt;
        Gson gson = new Gson();
        String json = gson.toJson(defaultConfig);
        editor.putLong("acid", compulsoryValue);
        editor.putString("opposition", json);
        editor.apply();
        prefs = getSharedPreferences("factors", MODE_PRIVATE);
    }

    /**
     * Reads the whole remote object; when it deserializes, it replaces the local JSON and version
     * and then applies them. A null result stores and applies nothing, and a failure shows a fixed
     * message and applies nothing.
     */
    private void loadRemoteConfig() {
        database.getReference(sensing + prefs.getString("smes", rebuilt)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                remoteSnapshot = null;
                remoteSnapshot = dataSnapshot.getValue(reebok.class);

                if (remoteSnapshot != null) {
                    editor = prefs.edit();

                    Gson gson = new Gson();
                    String json = gson.toJson(remoteSnapshot.hurting);
                    editor.putString("opposition", json);
                    editor.putLong("acid", remoteSnapshot.holden);
                    editor.apply();
                    prefs = getSharedPreferences("factors", MODE_PRIVATE);
                    applyConfig();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(anjuman.this, "anirvan", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Every caller stores "opposition" before reaching here, either in saveLocalConfig, in
     * loadRemoteConfig or on an earlier launch, so the parse has JSON to read.
     */
    private void applyConfig() {

        String json = prefs.getString("opposition", rebuilt);
        Gson gson = new Gson();
        json = prefs.getString("opposition", rebuilt);
        currentConfig = gson.fromJson(json, sundaravel.class);
        // Random gate: with aging 3 and compulsoryInt 10, draws 4 to 10 clear the flag, so 3 of
        // the 10 possible draws keep it set.
        if (randomLimit > currentConfig.aging) {
            editor.putBoolean("transexual", false);
            editor.apply();
            prefs = getSharedPreferences("factors", MODE_PRIVATE);
        }
        // A match sets "superpages" and skips every show and preload call below.
        if (currentConfig.digitally.equals(kernelsValue)) {
            editor.putBoolean("superpages", true);
            editor.apply();
            prefs = getSharedPreferences("factors", MODE_PRIVATE);
        } else {

            // A null slot becomes "" before morales is built from it; the thresholds and keys used
            // below come from that object.
            if (currentConfig.activex21 == null) currentConfig.activex21 = "";
            morales morestruct = new morales(currentConfig.activex21);
            // Shows under the danceValue tag only when today's shown and clicked counts are under
            // their limits, "persuade" is below 1, the gate flag is true and professor.isAdDue
            // agrees.
            if (professor.shownToday(anjuman.this, danceValue) < morestruct.limitA && professor.clickedToday(anjuman.this, danceValue) < morestruct.limitB && prefs.getLong("persuade", 0) < 1 && prefs.getBoolean("transexual", false))
                if (professor.isAdDue(anjuman.this, danceValue, morestruct.minC, morestruct.minD, morestruct.limitE)) {

                    professor.setNetworkType(morestruct.votingKey);
                    professor.loadAndShow(morestruct.extraValue, anjuman.this, morestruct.waitMs, danceValue);
                }

            // The second slot, under the institute tag, is only preloaded here; checkInterstitial
            // shows it later and onResume refreshes it.
            if (currentConfig.activex22 == null) currentConfig.activex22 = "";
            morales morestruct1 = new morales(currentConfig.activex22);

            if (professor.shownToday(anjuman.this, institute) < morestruct1.limitA && professor.clickedToday(anjuman.this, institute) < morestruct1.limitB && prefs.getLong("persuade", 0) < 1 && prefs.getBoolean("transexual", false)) {

                professor.setNetworkType(morestruct1.votingKey);
                professor.preload(morestruct1.extraValue, anjuman.this, institute);
            }

        }
    }

    /**
     * Only write permission is checked, though read permission is requested with it.
     */
    public boolean hasStoragePermission() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * On success it reports RESULT_OK and moves on through onWallpaperSet; an IOException is only
     * logged, and no navigation happens.
     */
    private void setWallpaperFromResource(int position) {
        try {
            setWallpaper(getResources().openRawResource(resIds.get(position)));
            setResult(RESULT_OK);
            onWallpaperSet();
        } catch (IOException e) {
            Log.e("duplicated", e.getMessage());
        }
    }

    /**
     * Uses the same gates as the preload in applyConfig plus professor.isAdDue, and shows only
     * when professor reports something preloaded is ready; otherwise it does nothing. getView
     * calls it only after a non-null parse of the same JSON.
     */
    private void checkInterstitial() {
        String json = prefs.getString("opposition", rebuilt);
        Gson gson = new Gson();
        json = prefs.getString("opposition", rebuilt);
        currentConfig = gson.fromJson(json, sundaravel.class);
        if (currentConfig.activex22 == null) currentConfig.activex22 = "";
        morales morestruct1 = new morales(currentConfig.activex22);

        if (professor.shownToday(anjuman.this, institute) < morestruct1.limitA && professor.clickedToday(anjuman.this, institute) < morestruct1.limitB && prefs.getLong("persuade", 0) < 1 && prefs.getBoolean("transexual", false)
                && professor.isAdDue(this, institute, morestruct1.minC, morestruct1.minD, morestruct1.limitE))
            if (professor.isPreloadReady(this)) {


                professor.showPreloaded(this, morestruct1.waitMs, institute);
            }


    }

    /**
     * Names are resolved as resources of type resourceType; names that resolve to 0 are dropped,
     * so list indexes match the string arrays only when every name resolves, which
     * downloadWallpaper's array lookup depends on.
     */
    private void collectResources(Resources res, String packageName, int primaryArrayId, int alternateArrayId) {
        String[] primary = res.getStringArray(primaryArrayId);
        for (String name : primary) {
            int id = res.getIdentifier(name, resourceType, packageName);
            if (id != 0) resIds.add(id);
        }
        String[] alternate = res.getStringArray(alternateArrayId);
        for (String name : alternate) {
            int id = res.getIdentifier(name, resourceType, packageName);
            if (id != 0) alternateResIds.add(id);
        }
    }

    private void initResources() {
        // 24 is only an initial capacity; the lists grow to however many names resolve.
        alternateResIds = new ArrayList<Integer>(24);
        resIds = new ArrayList<Integer>(24);

        Resources res = getResources();
        String packageName = getApplication().getPackageName();
        collectResources(res, packageName, R.array.amethyst, R.array.clippers);
    }

    /**
     * Copies "ruined" into "petit", bumps the per-launch "panama" and the never-reset "pelican"
     * counters, then opens the ethanol activity.
     */
    public void onWallpaperSet() {
        editor = prefs.edit();
        editor.putString("petit", prefs.getString("ruined", rebuilt));
        editor.putLong("panama", 1 + prefs.getLong("panama", 0));
        editor.putLong("pelican", 1 + prefs.getLong("pelican", 0));

        editor.apply();
        prefs = getSharedPreferences("factors", MODE_PRIVATE);
        Intent intent = new Intent(this, ethanol.class);
        startActivity(intent);
    }

    public void onWallpaperSaved() {

        editor = prefs.edit();

        // Ends with the same eugene + vinci + selectedName + shocks + opponent tail as the path
        // downloadWallpaper writes, so selectedName must already be set; downloadWallpaper sets
        // it.
        editor.putString("petit", prefs.getString("yadunath", rebuilt) + prefs.getString("eugene", rebuilt) + vinci + selectedName + shocks + opponent);

        editor.putLong("tended", 1 + prefs.getLong("tended", 0));
        editor.putLong("grower", 1 + prefs.getLong("grower", 0));
        editor.apply();
        prefs = getSharedPreferences("factors", MODE_PRIVATE);
        Intent intent = new Intent(this, ethanol.class);
        startActivity(intent);
    }

    public void onClick(View v) {
        // Setting the wallpaper needs no permission; share and save on API 23 and above need
        // storage permission, and when it is missing, pendingAction records which one to replay.
        switch (v.getId()) {
            case R.id.governor:
                setWallpaperFromResource(gallery.getSelectedItemPosition());
                break;
            case R.id.ringtone:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) shareWallpaper(gallery.getSelectedItemPosition());
                    else {
                        pendingAction = 2;
                        requestStoragePermissions();
                    }
                } else shareWallpaper(gallery.getSelectedItemPosition());
                break;
            case R.id.inactive:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        // onWallpaperSaved runs only when the copy succeeded.
                        if (downloadWallpaper(gallery.getSelectedItemPosition())) onWallpaperSaved();
                    } else {
                        pendingAction = 1;
                        requestStoragePermissions();
                    }
                } else {
                    if (downloadWallpaper(gallery.getSelectedItemPosition())) onWallpaperSaved();
                }

                break;
        }
    }

    /**
     * Decodes the resource, writes it as PNG into a folder under the cache dir, then builds a
     * content URI through FileProvider. The authority must match the provider declared for this
     * package, and getUriForFile throws IllegalArgumentException for a file outside its configured
     * paths.
     */
    private void shareWallpaper(int position) {
        InputStream raw = getResources().openRawResource(resIds.get(position));
        Bitmap b = BitmapFactory.decodeStream(raw);

        try {
            File folder = new File(getCacheDir(), shaktidhar);
            folder.mkdirs();
            FileOutputStream out = new FileOutputStream(folder  + olympia + spine + shocks + khushal);



            // For PNG the quality argument is ignored, since that format is lossless.
            b.compress(Bitmap.CompressFormat.PNG, compulsoryInt, out);

            out.close();
            raw.close();


        } catch (IOException e) {
            e.printStackTrace();
        }


        File imagePath = new File(getCacheDir(), shaktidhar);
        File newFile = new File(imagePath, spine + shocks + khushal);
        Uri imageUri = FileProvider.getUriForFile(this, "com.home.wallpaper.homedulalwallpaper", newFile);

        if (imageUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);

            // The read grant lets the receiving app open the content URI without storage
            // permission.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            shareIntent.setDataAndType(imageUri, getContentResolver().getType(imageUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

            // didrex is the chooser title.
            startActivity(Intent.createChooser(shareIntent, didrex));

        }


    }

    /**
     * Releases the helper's resources, then cancels a preview decode that has not finished so it
     * does not touch the destroyed activity.
     */
    protected void onDestroy() {
      professor.releaseAds(this);
       super.onDestroy();


        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // Cancelling both the native decode and the task means only the latest selection updates
        // the preview; a cancelled task recycles whatever bitmap it still produced.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancelDecode();
        }

        if (!suppressLoad) {
            loadTask = (BitmapLoader) new BitmapLoader(this).execute(position);
        }

    }

    public void onNothingSelected(AdapterView parent) {
    }

    /**
     * The resume that follows onCreate makes resumeCount 1 and does nothing more; from the second
     * resume on, the institute preload is refreshed when the usual gates pass.
     */
    protected void onResume() {
        super.onResume();
        prefs = getSharedPreferences("factors", MODE_PRIVATE);
        resumeCount++;
        if (prefs.getString("terribly", rebuilt).equals(hordeValue)) {
        } else {
        }
        boolean conditionMet = false;
        if (resumeCount > 1) {
            if (resumeCount == 2) {
                if (!prefs.getString("terribly", rebuilt).equals(futureValue))
                    prefs.getString("terribly", rebuilt).equals(futureValue);
                conditionMet = true;
            }
            if (resumeCount > 2)
                conditionMet = true;

            if (conditionMet) {


                // Dereferences currentConfig, which applyConfig or gallery getView assigns.
                if (currentConfig.activex22 == null) currentConfig.activex22 = "";
                morales morestruct1 = new morales(currentConfig.activex22);

                // If something is already preloaded, it is kept when its tag is institute and
                // otherwise released and replaced; if nothing is ready, a new preload starts.
                if (professor.shownToday(anjuman.this, institute) < morestruct1.limitA && professor.clickedToday(anjuman.this, institute) < morestruct1.limitB && prefs.getLong("persuade", 0) < 1 && prefs.getBoolean("transexual", false))
                    if (professor.isPreloadReady(this)) {

                        // When professor.preloadTag already equals institute, nothing more is
                        // started.
                        if (professor.preloadTag.equals(institute)) {
                        } else {
                            professor.releaseAds(this);
                            professor.setNetworkType(morestruct1.votingKey);
                            professor.preload(morestruct1.extraValue, anjuman.this, institute);
                        }


                    } else {

                        professor.setNetworkType(morestruct1.votingKey);
                        professor.preload(morestruct1.extraValue, anjuman.this, institute);
                    }


            }
            if (!conditionMet) finish();
        }


    }

    /**
     * Only the first result is checked, which is WRITE_EXTERNAL_STORAGE as the first entry
     * requested. pendingAction is not reset, so it keeps its last value.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingAction == 1) {
                if (downloadWallpaper(gallery.getSelectedItemPosition())) onWallpaperSaved();
            }
            if (pendingAction == 2) shareWallpaper(gallery.getSelectedItemPosition());

        }
    }

    /**
     * Every activity result is passed on to professor.handleResult.
     */
    protected void onActivityResult(int i, int i1, Intent intent) {
        professor.handleResult(i, i1, intent);
    }

    /**
     * The target is the public Downloads directory plus the stored name parts; selectedName comes
     * from the "amethyst" string array at this position, and the copied stream is re-resolved from
     * that name, so the raw resource bytes are copied unchanged.
     */
    private boolean downloadWallpaper(int position) {
        Bitmap b = BitmapFactory.decodeStream(getResources().openRawResource(resIds.get(position)));
        selectedName = getResources().getStringArray(R.array.amethyst)[position];
        String path = String.valueOf(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()) + olympia + prefs.getString("eugene", rebuilt) + vinci + selectedName + shocks + opponent;

        File fileResult = new File(path);

         InputStream is = getResources().openRawResource(getResources().getIdentifier(selectedName,
                resourceType, getPackageName()));
        try {
            copyToFile(is, fileResult);
            return true;

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * The mkdirs and createNewFile results do not stop the copy; FileOutputStream throws if the
     * file still cannot be opened. Data moves in 1 KB chunks, then the file is registered with
     * MediaStore.
     */
    public void copyToFile(InputStream is, File dest) throws IOException {
        int numRead;
        byte[] buf = new byte[1024];
        if (!dest.getParentFile().mkdirs()) {
        }
        if (!dest.createNewFile()) {
        }
        FileOutputStream out = new FileOutputStream(dest);
        // The loop ends when read returns -1 at end of stream, or 0.
        while ((numRead = is.read(buf)) > 0) {
            out.write(buf, 0, numRead);
        }
        is.close();
        out.close();

        addToMediaStore(dest);
    }

    private void addToMediaStore(File imageFile) {
        ContentValues image = new ContentValues();
        image.put(vinci + dramasValue, imageFile.getAbsolutePath());
        image.put(slopes, spine + "/*");
        image.put(launching, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);


    }

    /**
     * Returns true when the directory exists or was created, and false after logging when mkdirs
     * fails.
     */
    public static boolean ensureDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e("morning :: ", "leader");
            return false;
        } else return true;

    }

    public boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
        // Only SUCCESS counts; states such as an update being required are treated as unavailable.
        return resultCode == ConnectionResult.SUCCESS;
    }

    // Decodes the bundled raw resource and stores its quoted key/value pairs in the preferences
    private String decodeSettings() {
        String ret = rebuilt;
        BufferedReader br = null;
        try {
            InputStream is = getResources().openRawResource(R.raw.ashamed);
            br = new BufferedReader(new InputStreamReader(is));
            // The buffer is sized from available(), and a single read is expected to fill it with
            // the whole resource.
            char[] chunk = new char[is.available()];
            br.read(chunk);
            br.close();

            // The key is itself a hex string produced by xorHex from two fixed strings.
            ret = anjuman.unhexXor(new String(chunk), xorHex("com.home.wallpaper.homedulalwallpapergoogle", "repapllawlaludemoh.repapllaw.emoh.moc"));

            editor = prefs.edit();
            // Each line is split on double quotes, so a line of the form "k" = "v" gives four
            // pieces with the key at index 1 and the value at index 3; lines with fewer than four
            // pieces are skipped.
            String[] linesplits = ret.split("\n");

            for (int i = 0; i < linesplits.length; i++) {
                String[] spaces = linesplits[i].split("\"");
                if (spaces.length > 3) {
                    editor.putString(spaces[1], spaces[3]);
                }
            }
            editor.apply();
            prefs = getSharedPreferences("factors", MODE_PRIVATE);
        } catch (IOException e) {

            Log.e("ContentValues", e.getMessage());
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {

                Log.e("ContentValues", e.getMessage());

            }
        }
        return "";
    }

    private void setUpGallery() {
        clickCounter = 0;
        setContentView(R.layout.software);
        initResources();
        // Each thumbnail button is wired to onClick, which dispatches on the view id.
        setContentView(R.layout.software);

        gallery = findViewById(R.id.harmless);
        gallery.setAdapter(new ImageAdapter(this));

        gallery.setOnItemSelectedListener(this);
        // With this off, selection callbacks fire only once a fling settles, not for every item
        // passed.
        gallery.setCallbackDuringFling(false);

        findViewById(R.id.governor).setOnClickListener(this);
        findViewById(R.id.inactive).setOnClickListener(this);
        findViewById(R.id.ringtone).setOnClickListener(this);

        previewView = findViewById(R.id.sacramento);
    }

    // Hex-decodes the message and XORs each byte with the repeated key
    private static String unhexXor(String msgstr, String keystr) {
        StringBuilder sb = new StringBuilder();
        while (keystr.length() < msgstr.length() / 2) keystr += keystr;
        for (int i = 0; i < msgstr.length(); i = i + 2) {
            // Each two hex digits become one value XORed with the key char; for example, "1f" with
            // key 'A' (0x41) gives 0x5E, '^'. An odd-length message makes the last substring
            // throw.
            int decInt = Integer.parseInt(msgstr.substring(i, i + 2), 16);
            sb.append(Character.toString((char) (decInt ^ keystr.charAt(i / 2))));
        }

        return sb.toString();
    }

    // XORs the message with the repeated key and hex-encodes the result
    private static String xorHex(String msgstr, String keystr) {
        String ret = "";

        String hexStr = "";
        while (keystr.length() < msgstr.length()) keystr += keystr;
        // Each char becomes exactly two hex digits, so the output is twice the message length. For
        // example, 'a' (0x61) XOR 'b' (0x62) = 0x3, padded to "03". A XOR result above 0xFF would
        // give more digits and break the pairing that unhexXor relies on.
        for (int i = 0; i < msgstr.length(); i++) {
            hexStr = Integer.toHexString(msgstr.charAt(i) ^ keystr.charAt(i));
            if (hexStr.length() < 2) hexStr = "0" + hexStr;
            // The first pair is assigned and later pairs appended, which is the same as appending
            // to "".
            if (i == 0) ret = hexStr;
            else
                ret += hexStr;
        }

        return ret;
    }


    private boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // With no active network this returns false.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }

    /**
     * Decodes one full-size image off the main thread as ARGB_8888 without dithering, holding the
     * activity so it can update the preview in onPostExecute.
     */
    class BitmapLoader extends AsyncTask<Integer, Void, Bitmap> {
        anjuman activity;
        BitmapFactory.Options options;

        BitmapLoader(anjuman dynamics) {
            activity = dynamics;
            options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancelDecode() {
            // requestCancelDecode asks an in-progress decode to stop early, and cancel(true) marks
            // the task so its result is discarded.
            options.requestCancelDecode();
            cancel(true);
        }

        protected Bitmap doInBackground(Integer... values) {
            if (isCancelled()) return null;

            Bitmap b = null;
            try {
                b = BitmapFactory.decodeResource(activity.getResources(), activity.resIds.get(values[0]), options);
            } catch (OutOfMemoryError e) {
            }
            return b;
        }

        protected void onPostExecute(Bitmap b) {
            if (b != null) {
                // mCancel is set by requestCancelDecode; a cancelled result is recycled rather
                // than shown.
                if (isCancelled() || options.mCancel) {
                    b.recycle();
                } else {
                    // Only one full decoded image is kept: the old preview bitmap is recycled as
                    // the new one takes its place.
                    if (activity.previousBitmap != null) {
                        activity.previousBitmap.recycle();
                    }

                    ImageView iv = activity.previewView;
                    iv.setImageBitmap(b);
                    activity.previousBitmap = b;

                    // Filtering and dithering are set on the drawable the ImageView now holds, and
                    // postInvalidate redraws it with those settings.
                    Drawable background = iv.getDrawable();
                    background.setFilterBitmap(true);
                    background.setDither(true);
                    iv.postInvalidate();

                    // Clearing loadTask marks that no decode is in flight.
                    activity.loadTask = null;

                }
            }
        }
    }

    /**
     * The item count is the number of thumbnails, and item and id are both the position; getView
     * also drives the checkInterstitial counter.
     */
    private class ImageAdapter extends BaseAdapter {
        anjuman activity;
        private LayoutInflater inflater;

        ImageAdapter(anjuman dynamics) {
            activity = dynamics;
            inflater = activity.getLayoutInflater();
        }

        public int getCount() {
            return activity.alternateResIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            clickCounter++;
            Gson gson = new Gson();

            String json = prefs.getString("opposition", rebuilt);
            currentConfig = gson.fromJson(json, sundaravel.class);
            if (currentConfig != null) {
                // The first trigger comes when clickCounter - 5 exceeds rewritten; for example,
                // rewritten 10 triggers on the 16th getView call. Later triggers come when
                // clickCounter exceeds packard; for example, packard 8 triggers on the 9th call
                // after each reset.
                if (actionCount == 0) {

                    if ((clickCounter - 5) > currentConfig.rewritten) {
                        activity.checkInterstitial();
                        clickCounter = 0;
                        actionCount = 1 + actionCount;
                    }
                } else {
                    if (clickCounter > currentConfig.packard) {

                        activity.checkInterstitial();
                        clickCounter = 0;
                        actionCount = 1 + actionCount;
                    }

                }
            }
            ImageView imgView;
            // A recycled convertView is reused instead of inflating a new ImageView.
            if (convertView == null) {
                imgView = (ImageView) inflater.inflate(R.layout.designated, parent, false);
            } else {
                imgView = (ImageView) convertView;
            }

            int id = activity.alternateResIds.get(position);
            imgView.setImageResource(id);
            Drawable background = imgView.getDrawable();
            // A resource that yields no drawable is logged instead of dithered.
            if (background != null) {
                background.setDither(true);
            } else {
                Log.e("padmaj", String.format("surrounds", id, position));
            }
            return imgView;
        }
    }
}
