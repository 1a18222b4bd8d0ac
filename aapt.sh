#!/bin/bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied every AAR into target/aars/.
#  1. unpacks each AAR, puts its classes.jar content into target/classes (so it is on every class path),
#     and rewrites the few aapt2-only constructs in its res/ that Debian's aapt (v1) rejects
#  2. packages src/main/res + every AAR's res/ with aapt v1 against API 29's framework-res.apk:
#     the app's R.java and target/resources.ap_ (the resource apk Robolectric loads in binary mode)
#  3. writes an R class for each library package, and the test_config.properties Robolectric reads
set -euo pipefail
T=$PWD/target GEN=$PWD/target/generated-sources/r
APP=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml)
S=(-S src/main/res) P=()
rm -rf "$T/assets"; mkdir -p "$T/assets"
for aar in "$T"/aars/*.aar; do
  d=${aar%.aar}; rm -rf "$d"; unzip -qo "$aar" -d "$d"
  unzip -qo "$d/classes.jar" -d "$T/classes"
  P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$T/assets/"
  [ -d "$d/res" ] || continue
  S+=(-S "$d/res")
  # aapt2-only syntax: <id name=".."/>; a format on an android: attr in a styleable; a fraction in a <dimen>
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's/<id name=/<item type="id" name=/g' \
    -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
    -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' \
    -e 's/<dimen name="([^"]*)">([0-9.]+%)<\/dimen>/<item name="\1" type="dimen" format="fraction">\2<\/item>/' {} +
  # -v30 and up may name framework resources that API 29's framework-res lacks (material's values-v31)
  find "$d/res" -maxdepth 1 -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
done
for j in "$T"/aars/*/classes.jar; do unzip -Z1 "$j"; done | grep '\.class$' | sort | uniq -d | sed 's/^/WARNING: class in two AARs: /'
# aapt v1 wants an id defined before any @id/ reference to it (and before <public type="id">): declare them all
mkdir -p "$T/ids/values" "$GEN" "$T/test-classes/com/android/tools"
{ echo '<resources>'; grep -rhoE '@\+?id/[A-Za-z0-9_]+' src/main/res "$T"/aars/*/res | sed 's/.*id\///' | sort -u |
  sed 's/.*/<item type="id" name="&"\/>/'; echo '</resources>'; } > "$T/ids/values/ids.xml"
S+=(-S "$T/ids")
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/assets/"
S+=(-A "$T/assets")
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -m -J "$GEN" -F "$T/resources.ap_"
# Each library's R: empty subclasses of the app's R classes (the JVM finds a static field through the
# superclass), instead of aapt --extra-packages, which writes a full copy of the app's R per package
R=$GEN/${APP//.//}/R.java
sed -i 's/public static final class/public static class/' "$R"
for p in $(printf '%s\n' "${P[@]}" | sort -u | grep -vxF "$APP"); do
  mkdir -p "$GEN/${p//.//}"
  { echo "package $p; public final class R {"
    grep -o 'public static class [a-z_]*' "$R" | sed "s/.* \(.*\)/  public static final class \1 extends $APP.R.\1 {}/"
    echo "}"; } > "$GEN/${p//.//}/R.java"
done
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
PROPS
