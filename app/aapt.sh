#!/usr/bin/env bash
# Compiles the app's resources with the AARs' ones in one aapt call: every R class (the app's,
# com.garbedor.library's and each AAR's package) with one set of ids, and the resource apk that
# Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
root=$(cd "$1" && pwd); target=$2; framework=$3
aars="$root/android-libs/target/aar-res"
gen="$target/generated-sources/r"
rm -rf "$gen" && mkdir -p "$gen" "$target/test-classes/com/android/tools"
args=(-S "$root/src/main/res")
packages=com.garbedor.library
for dir in "$aars"/*/; do
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
done
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${args[@]}" \
  -I "$framework" -J "$gen" -F "$target/resources.ap_" --extra-packages "$packages"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.garbedor.serviceProvider
PROPS
