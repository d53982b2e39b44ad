/*
 * Checks the host app's installed manifest against a component specification read from an assets
 * file. doTask loads the spec bytes, parses them into a ComponentRegistry and loads the installed
 * package's components. It then runs each check in a fixed order; every check only appends
 * messages to the shared problems list. After the finally block closes the stream, reportProblems
 * logs the collected messages and throws IllegalArgumentException when any exist.
 */
package com.vivo.unionsdk.check;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.unionsdk.InstalledPackageInfo;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.MiitHelper;
import com.vivo.unionsdk.utils.SafetyTask;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one doTask run, because nothing in this class ever clears the problems list
 * between runs.
 */
public class ManifestChecker extends SafetyTask {

  /**
   * Holds the application context rather than the one passed in, so the checker keeps no reference
   * to a shorter-lived context such as an activity.
   */
  private Context context;

  /**
   * Each check adds one message per mismatch, made of a fixed prefix plus the component, key or
   * resource name; doTask adds some messages with no name.
   */
  private ArrayList<String> problems;

  public ManifestChecker(Context context) {
    this.problems = new ArrayList<String>();

    this.context = context.getApplicationContext();
  }

  /**
   * Joins every problem with a separator and logs the whole text between a prefix and a suffix.
   * Any problem ends the check with an exception instead of a normal return.
   */
  private void reportProblems() {
    StringBuilder sb = new StringBuilder();
    Iterator<String> problemsIt = problems.iterator();
    while (problemsIt.hasNext()) {
      String problem = problemsIt.next();
      sb.append(problem + XorDecoder.decode(new byte[]{}, 81));
    }

    // The joined text is empty only when there were no problems, so a placeholder goes into the
    // log instead of a blank.
    if (TextUtils.isEmpty(sb.toString())) {
      sb.append(XorDecoder.decode(new byte[]{}, 216));
    }
    String description = StringDecryptorKt.decryptFromBase64(new byte[]{}, 185) + sb.toString() + StringDecryptorKt
        .decryptFromBase64(new byte[]{}, 129);

    LOG.i(StringDecryptorKt.decryptFromBase64(new byte[]{}, 14), description);

    // Tests the list, not the built text, so even a problem whose message is empty still causes
    // the throw.
    if (!problems.isEmpty()) {
      throw new IllegalArgumentException(StringDecryptorKt.decryptFromBase64(new byte[]{}, 72) + sb.toString() + XorDecoder
          .decode(new byte[]{}, 225));
    }
  }

  /*
   * 比较组件的metadata：检查配置中的key是否存在，以及配置了value的key其值是否一致
   */
  private void checkMetaData(ComponentRegistry configComponents, InstalledPackageInfo apkComponents) {
    ArrayList<MetaDataSpec> specs = configComponents.getMetaDataSpecs();
    Bundle metaData = apkComponents.getMetaData();
    // With no specs there is nothing to require, so a null metadata bundle is acceptable here.
    if (specs.isEmpty()) {
      return;
    }

    // With no metadata bundle at all, every spec key is reported as missing.
    if (metaData == null) {
      Iterator<MetaDataSpec> metaDataSpecsIt = specs.iterator();
      while (metaDataSpecsIt.hasNext()) {
        MetaDataSpec spec = metaDataSpecsIt.next();
        problems.add(StringDecryptorKt.decryptFromBase64(new byte[]{}, 42) + spec.getName());
      }
    } else {
      Iterator<MetaDataSpec> metaDataSpecsIt = specs.iterator();
      while (metaDataSpecsIt.hasNext()) {
        MetaDataSpec spec = metaDataSpecsIt.next();
        String specKey = spec.getName();
        String specVal = spec.getValue();
        // Bundle.getString returns null for an absent key or a non-string value, and
        // TextUtils.isEmpty treats null and "" alike, so both count as missing.
        String metaVal = metaData.getString(specKey);
        if (TextUtils.isEmpty(metaVal)) {
          problems.add(XorDecoder.decode(new byte[]{}, 255) + specKey);
        } else {
          /*
           * 配置中给出了value的key，要求实际值与之相等
           */
          if (!(TextUtils.isEmpty(specVal)) && !(specVal.equals(metaVal))) {
            problems.add(XorDecoder.decode(new byte[]{}, 88) + specKey);
          }
        }
      }
    }
  }

  /*
   * 检查组件中配置的service是否有缺失的service
   */
  private void checkMissingComponents(ComponentRegistry configComponents, InstalledPackageInfo apkComponents) {
    // Services are matched by name only; each configured service with no entry in the app's map
    // adds one problem, and a name listed twice adds two.
    Map<String, ComponentEntry> services = apkComponents.getServiceMap();
    ArrayList<ComponentEntry> configServices = configComponents.getServices();
    Iterator<ComponentEntry> servicesIt = configServices.iterator();
    while (servicesIt.hasNext()) {
      ComponentEntry configService = servicesIt.next();
      String configServiceName = configService.getName();
      ComponentEntry apkService = services.get(configServiceName);
      if (apkService == null) {
        problems.add(XorDecoder.decode(new byte[]{}, 77) + configServiceName);
      }
    }
  }

  /*
   * 配置中列出的receiver若出现在应用中则记为问题
   */
  private void checkUnexpectedFilters(ComponentRegistry configComponents, InstalledPackageInfo apkComponents) {
    // Configured receivers act as a forbidden list: any of them registered in the app is a
    // problem, and absent ones are fine.
    Map<String, ActivityComponent> receiverMap = apkComponents.getReceiverMap();
    ArrayList<ActivityComponent> receivers = configComponents.getReceivers();
    Iterator<ActivityComponent> receiversIt = receivers.iterator();
    while (receiversIt.hasNext()) {
      ActivityComponent receiver = receiversIt.next();
      String name = receiver.getName();
      ActivityComponent apkReceiver = receiverMap.get(name);
      if (apkReceiver != null) {
        problems.add(StringDecryptorKt.decryptFromBase64(new byte[]{}, 16) + name);
      }
    }
  }

  /*
   * 配置中列出的provider若出现在应用中则记为问题
   */
  private void checkUnexpectedComponents(ComponentRegistry configComponents, InstalledPackageInfo apkComponents) {
    // Configured providers are also a forbidden list: a provider registered under the same name in
    // the app adds a problem.
    Map<String, ComponentEntry> providerMap = apkComponents.getProviderMap();
    ArrayList<ComponentEntry> providers = configComponents.getProviders();
    Iterator<ComponentEntry> providersIt = providers.iterator();
    while (providersIt.hasNext()) {
      ComponentEntry provider = providersIt.next();
      String name = provider.getName();
      ComponentEntry apkProvider = providerMap.get(name);
      if (apkProvider != null) {
        problems.add(XorDecoder.decode(new byte[]{}, 127) + name);
      }
    }
  }

  /**
   * Each of the three name lists is looked up under its own resource type in the app's own
   * package. getIdentifier returns 0 for a name it cannot find, so a positive id means the
   * resource exists and is reported.
   */
  private void checkResources(ComponentRegistry configComponents ) {
    ArrayList<String> primaryResources = configComponents.getPrimaryResources();
    ArrayList<String> secondaryResources = configComponents.getSecondaryResources();
    ArrayList<String> tertiaryResources = configComponents.getTertiaryResources();

    Iterator<String> primaryResIt = primaryResources.iterator();
    while (primaryResIt.hasNext()) {
      String primaryRes = primaryResIt.next();
      Resources resources = context.getResources();
      String pkgName = context.getPackageName();
      int resId = resources.getIdentifier(primaryRes, StringDecryptorKt.decryptFromBase64(new byte[]{}, 73), pkgName);
      if (resId > 0) {
        problems.add(XorDecoder.decode(new byte[]{}, 57) + primaryRes);
      }
    }

    Iterator<String> secondaryResIt = secondaryResources.iterator();
    while (secondaryResIt.hasNext()) {
      String secondaryRes = secondaryResIt.next();
      Resources resources = context.getResources();
      String pkgName = context.getPackageName();
      int resId = resources.getIdentifier(secondaryRes, StringDecryptorKt.decryptFromBase64(new byte[]{}, 159), pkgName);
      if (resId > 0) {
        problems.add(StringDecryptorKt.decryptFromBase64(new byte[]{}, 176) + secondaryRes);
      }
    }

    Iterator<String> tertiaryResIt = tertiaryResources.iterator();
    while (tertiaryResIt.hasNext()) {
      String tertiaryRes = tertiaryResIt.next();
      Resources resources = context.getResources();
      String pkgName = context.getPackageName();
      int resId = resources.getIdentifier(tertiaryRes, StringDecryptorKt.decryptFromBase64(new byte[]{}, 218), pkgName);
      if (resId > 0) {
        problems.add(StringDecryptorKt.decryptFromBase64(new byte[]{}, 159) + tertiaryRes);
      }
    }
  }

  /**
   * Builds two leftover lists, installed filters no spec matched and spec filters that matched
   * nothing, and reports the component once if either is non-empty. When both inputs are empty,
   * nothing is reported.
   */
  private void compareFilterLists(ArrayList<IntentFilter> specFilters, ArrayList<IntentFilter> installedFilters, String name) {
    ArrayList<IntentFilter> extraInstalled = new ArrayList<IntentFilter>();
    ArrayList<IntentFilter> extraSpec = new ArrayList();

    int specsLen = specFilters.size();
    int installedLen = installedFilters.size();
    // An empty side needs no matching: every filter on the other side is left over.
    if (specsLen == 0) {
      extraInstalled.addAll(installedFilters);
    } else if (installedLen == 0) {
      extraSpec.addAll(specFilters);
    } else {
      extraSpec.addAll(specFilters);
      extraInstalled.addAll(installedFilters);
      // One spec filter can clear several installed filters. For example, spec [A] against
      // installed [A', B], with only A' matching A, leaves B extra and reports the name.
      for (int i = 0; i < specsLen; ++i) {
        IntentFilter spec = specFilters.get(i);
        boolean matchIt = false;
        for (int j = 0; j < installedLen; ++j) {
          IntentFilter installed = installedFilters.get(j);
          if (filtersMatch(spec, installed)) {
            matchIt = true;
            extraInstalled.remove(installed);
          }
        }
        if (matchIt) {
          extraSpec.remove(spec);
        }
      }
    }

    if (extraInstalled.size() > 0 || extraSpec.size() > 0) {
      problems.add(XorDecoder.decode(new byte[]{}, 108) + name);
    }
  }

  /**
   * Two filters match only if all five parts agree, in order: actions, categories, data schemes,
   * authority hosts and data paths. Checking stops at the first part that differs.
   */
  private boolean filtersMatch(IntentFilter spec, IntentFilter installed) {
    if (!matchFilterPart(spec, installed, 0)) {
      return false;
    }
    if (!matchFilterPart(spec, installed, 1)) {
      return false;
    }
    if (!matchFilterPart(spec, installed, 2)) {
      return false;
    }
    if (!matchFilterPart(spec, installed, 3)) {
      return false;
    }
    if (!matchFilterPart(spec, installed, 4)) {
      return false;
    }
    return true;
  }

  /**
   * Part numbers follow filtersMatch: 0 actions, 1 categories, 2 schemes, 3 authorities, 4 paths;
   * any other number compares zero entries and matches.
   */
  private boolean matchFilterPart(IntentFilter spec, IntentFilter installed, int part) {
    int specLen = 0;
    int installedLen = 0;
    if (part == 0) {
      specLen = spec.countActions();
      installedLen = installed.countActions();
    } else if (part == 1) {
      specLen = spec.countCategories();
      installedLen = installed.countCategories();
    } else if (part == 2) {
      specLen = spec.countDataSchemes();
      installedLen = installed.countDataSchemes();
    } else if (part == 3) {
      specLen = spec.countDataAuthorities();
      installedLen = installed.countDataAuthorities();
    } else if (part == 4) {
      specLen = spec.countDataPaths();
      installedLen = installed.countDataPaths();
    }

    // Different counts fail at once, before any strings are compared.
    if (specLen != installedLen) {
      return false;
    }

    // Order is ignored: spec actions {VIEW, MAIN} match installed {MAIN, VIEW}, because each spec
    // entry is searched for among all installed entries.
    for (int i = 0; i < specLen; ++i) {
      String specStr = null;
      String installedStr = null;
      boolean found = false;
      for (int j = 0; j < installedLen; ++j) {
        if (part == 0) {
          specStr = spec.getAction(i);
          installedStr = installed.getAction(j);
        } else if (part == 1) {
          specStr = spec.getCategory(i);
          installedStr = installed.getCategory(j);
        } else if (part == 2) {
          specStr = spec.getDataScheme(i);
          installedStr = installed.getDataScheme(j);
        } else if (part == 3) {
          // Authorities are compared by host only, so two filters that differ only in port still
          // match here.
          specStr = spec.getDataAuthority(i).getHost();
          installedStr = installed.getDataAuthority(j).getHost();
        } else if (part == 4) {
          // Paths are compared by their path string only, so the pattern type of each path is not
          // part of the comparison.
          specStr = spec.getDataPath(i).getPath();
          installedStr = installed.getDataPath(j).getPath();
        }

        if (specStr.equals(installedStr)) {
          found = true;
        }
      }

      if (!found) {
        return false;
      }
    }

    return true;
  }

  /*
   * 外发版本下检查assets中的配置文件
   */
  private void checkOutwardConfig() {
    // The asset check runs only for outward builds; otherwise it adds nothing.
    boolean isBuildForOutwards = MiitHelper.isOutward();
    if (!isBuildForOutwards) {
      return;
    }
    InputStream inputStream = null;
    try {
      // AssetManager.open throws IOException for a missing asset rather than returning null, so
      // that case goes to the IOException catch with inputStream still null.
      inputStream = context.getAssets().open(StringDecryptorKt.decryptFromBase64(new byte[]{}, 134));
      if (inputStream == null) {
        problems.add(StringDecryptorKt.decryptFromBase64(new byte[]{}, 194));
        return;
      }
      BufferedReader reader = new BufferedReader(new InputStreamReader
          (inputStream));
      StringBuilder result = new StringBuilder();
      String line;
      while ((line = reader.readLine()) != null) {
        result.append(line);
      }

      String outwardsConfig = result.toString();
      // The config nests three levels: a top-level field holds a JSON string, which is parsed
      // again, and its field is parsed a third time. An empty value at any level records the same
      // problem.
      JSONObject parseOutwardsConfig = new JSONObject(outwardsConfig);
      String sectionContent = JsonParser.getString(parseOutwardsConfig, StringDecryptorKt.decryptFromBase64(new byte[]{}, 226));
      if (TextUtils.isEmpty(sectionContent)) {
        problems.add(StringDecryptorKt.decryptFromBase64(new byte[]{}, 157));
        return;
      }

      JSONObject parseSectionContent = new JSONObject(sectionContent);
      String nestedContent = JsonParser.getString(parseSectionContent, XorDecoder.decode(new byte[]{}, 29));
      if (TextUtils.isEmpty(nestedContent)) {
        problems.add(StringDecryptorKt.decryptFromBase64(new byte[]{}, 157));
        return;
      }

      JSONObject parseNestedContent = new JSONObject(nestedContent);
      String configuredValue = JsonParser.getString(parseNestedContent, StringDecryptorKt.decryptFromBase64(new byte[]{}, 203));
      if (!TextUtils.isEmpty(configuredValue)) {
        // A present value counts as a problem too when it equals one specific reserved text.
        if (configuredValue.equals(XorDecoder.decode(new byte[]{}, 206))) {
          problems.add(StringDecryptorKt.decryptFromBase64(new byte[]{}, 157));
          return;
        }
      } else {
        problems.add(StringDecryptorKt.decryptFromBase64(new byte[]{}, 157));
        return;
      }

    } catch (IOException e) {
      LOG.e(StringDecryptorKt.decryptFromBase64(new byte[]{}, 197), XorDecoder.decode(new byte[]{}, 124), e);
      // A problem is added only if opening failed; a read error after a successful open is just
      // logged.
      if (inputStream == null) {
        problems.add(XorDecoder.decode(new byte[]{}, 200));
      }
    } catch (JSONException e) {
      LOG.e(StringDecryptorKt.decryptFromBase64(new byte[]{}, 10), XorDecoder.decode(new byte[]{}, 143), e);
    } finally {
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException e1) {
          // do nothing
        }
      }
    }
  }

  /**
   * Copies the stream in 4096-byte chunks until read returns -1; it leaves the stream open, since
   * the caller closes it.
   */
  private static byte[] readAll(InputStream is) throws IOException {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    byte[] buf = new byte[4096];
    int readed;
    while ((readed = is.read(buf)) != -1) {
      baos.write(buf, 0, readed);
    }
    return baos.toByteArray();
  }

  /*
   * 检查组件中配置的activity是否有aab包未配置的activity
   */
  private void checkIntentFilters(ComponentRegistry configComponents, InstalledPackageInfo apkComponents) {
    // Each configured activity must exist in the app and declare the same theme. Its intent
    // filters are compared only when the themes agree, so a theme mismatch hides any filter
    // differences for that activity.
    ArrayList<ActivityComponent> activities = configComponents.getActivities();
    ArrayList<ActivityComponent> activityAliases = configComponents.getActivityAliases();
    Map<String, ActivityComponent> activityMap = apkComponents.getActivityMap();
    Iterator<ActivityComponent> activitiesIt = activities.iterator();
    while (activitiesIt.hasNext()) {
      ActivityComponent configActivity = activitiesIt.next();
      String configActivityName = configActivity.getName();
      ActivityComponent apkActivity = activityMap.get(configActivityName);
      if (apkActivity == null) {
        problems.add(XorDecoder.decode(new byte[]{}, 145) + configActivityName);
      } else {
        int spectTheme = configActivity.getTheme();
        int installedTheme = apkActivity.getTheme();
        if (spectTheme != installedTheme) {
          problems.add(XorDecoder.decode(new byte[]{}, 51) + configActivityName);
        } else {
          ArrayList<IntentFilter> specFilters = configActivity.getIntentFilters();
          ArrayList<IntentFilter> installedFilters = apkActivity.getIntentFilters();
          compareFilterLists(specFilters, installedFilters, configActivityName);
        }
      }
    }

    // Configured aliases are a forbidden list, looked up in the app's activity map: any alias name
    // found there adds a problem.
    Iterator<ActivityComponent> activityAliasesIt = activityAliases.iterator();
    while (activityAliasesIt.hasNext()) {
      ActivityComponent configActivityAlias = activityAliasesIt.next();
      String configActivityAliasName = configActivityAlias.getName();
      ActivityComponent apkActivity = activityMap.get(configActivityAliasName);
      if (apkActivity != null) {
        problems.add(StringDecryptorKt.decryptFromBase64(new byte[]{}, 230) + configActivityAliasName);
      }
    }
  }

  @Override
  public void doTask() {

    InputStream in = null;
    try {
      // An open failure is only logged here; it leaves in null, and the next step handles that.
      try {
        in = context.getAssets().open(StringDecryptorKt.decryptFromBase64(new byte[]{}, 204));
      } catch (IOException e) {
        LOG.e(XorDecoder.decode(new byte[]{}, 93), XorDecoder.decode(new byte[]{}, 22), e);
      }

      if (in == null) {
        problems.add(StringDecryptorKt.decryptFromBase64(new byte[]{}, 29));
        // Returning here runs the finally block but not reportProblems.
        return;
      }

      byte[] buf = null;
      try {
        buf = readAll(in);
      } catch (IOException e) {
        LOG.e(XorDecoder.decode(new byte[]{}, 101), XorDecoder.decode(new byte[]{}, 0), e);
      }

      // buf is null only when readAll threw; that case is logged and adds no problem.
      if (buf == null) {
        LOG.e(StringDecryptorKt.decryptFromBase64(new byte[]{}, 5), StringDecryptorKt.decryptFromBase64(new byte[]{}, 141));
        return;
      }

      ByteArrayInputStream bis = new ByteArrayInputStream(buf);
      // Parsing reads an in-memory copy of the asset.
      ComponentRegistry configComponents = ManifestParser.parseConfig(context, bis);

      if (configComponents == null) {
        problems.add(StringDecryptorKt.decryptFromBase64(new byte[]{}, 28));
        return;
      }

      InstalledPackageInfo apkComponents = PluginInfoLoader.loadPluginInfo(context);
      if (apkComponents == null) {
        problems.add(XorDecoder.decode(new byte[]{}, 169));
        return;
      }

      // Each check reads the two parsed models and appends to problems independently;
      // checkOutwardConfig opens its own asset and checkResources queries the app's resources.
      checkIntentFilters(configComponents, apkComponents);
      checkUnexpectedComponents(configComponents, apkComponents);
      checkUnexpectedFilters(configComponents, apkComponents);
      checkMissingComponents(configComponents, apkComponents);
      checkMetaData(configComponents, apkComponents);
      checkOutwardConfig();
      checkResources(configComponents);

    } finally {
      // Closes the spec stream on every path, including the early returns above.
      FileUtils.closeQuietly(in);
    }

    // Runs only when every step above finished without returning early.
    reportProblems();

  }

}
