#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class
# paths, makes R with Debian's aapt and writes Robolectric's test_config.properties.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/test-classes $T/android/assets $T/generated-sources/r

unpack() { # $1 aars folder, $2 classes folder
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    out=$T/aar/$name
    if [ ! -e "$out/.done" ] || [ "$aar" -nt "$out/.done" ]; then
      rm -rf "$out"; mkdir -p "$out"
      unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'assets/*' AndroidManifest.xml R.txt -d "$out" 2>/dev/null || true
      for jar in "$out"/classes.jar "$out"/libs/*.jar; do
        if [ -e "$jar" ]; then unzip -qo "$jar" -x "META-INF/*" -d "$2" >/dev/null || [ $? -eq 11 ]; fi
      done
      touch "$out/.done"
    fi
  done
}
unpack $T/aars/main $T/classes
unpack $T/aars/test $T/test-classes

# Flavour flags given to Maven (-Dis_beam=true ...) override bools_core.xml: aapt takes the first -S first
flags=$T/android/flags
rm -rf $flags; mkdir -p $flags/values
{ echo '<resources>'
  for f in $(sed -n 's/.*<bool name="\([^"]*\)">.*/\1/p' src/main/res/values/bools_core.xml); do
    [ -n "${!f:-}" ] && echo "    <bool name=\"$f\">${!f}</bool>"
  done
  echo '</resources>'; } > $flags/values/bools_flags.xml

# Resources: the app's first, then each main AAR's; assets merged in one folder
args=(-S $flags -S src/main/res)
extra=com.example.administrator.danaleplusdemo
[ -d src/main/assets ] && cp -r src/main/assets/. $T/android/assets/
for aar in $T/aars/main/*.aar; do
  out=$T/aar/$(basename "$aar" .aar)
  [ -d "$out/res" ] && args+=(-S "$out/res")
  [ -d "$out/assets" ] && cp -r "$out/assets/." $T/android/assets/
  if [ -s "$out/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && extra="$extra:$pkg"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  "${args[@]}" -A $T/android/assets --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/android/resources.ap_

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/android/resources.ap_
android_custom_package=com.melteren.watermeter
PROPS
