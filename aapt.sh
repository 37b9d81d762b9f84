#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes into target/classes,
# and compiles src/main/res with their res into R.java (all packages) and target/resources.ap_.
set -e
cd "$(dirname "$0")"
S=(); P=()
mkdir -p target/classes target/generated-sources/r target/test-classes/com/android/tools
for f in target/aar/*.aar; do
  d="${f%.aar}"; rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "../$(basename "$f")")
  (cd target/classes && jar xf "../../$d/classes.jar" && for l in "../../$d"/libs/*.jar; do [ -f "$l" ] && jar xf "$l"; done; true)
  if [ -d "$d/res" ]; then S+=(-S "$d/res"); P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
rm -rf target/classes/META-INF
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${P[*]}")" -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.tf.yunjiefresh
P
