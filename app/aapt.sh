#!/usr/bin/env bash
# Links the app's res (first, so it wins on a clash) and every AAR's res with Debian's aapt into
# target/resources.ap_, and writes R.java for the manifest package and every R package the code imports.
set -euo pipefail
root=$1; target=$2
packages=com.taltalia.common:com.taltalia.core:com.taltalia.eye.account:com.taltalia.eye.alarm:com.taltalia.eye.compaths
packages=$packages:com.taltalia.eye.device.add:com.taltalia.eye.device.config:com.taltalia.eye.device.config.iot
packages=$packages:com.taltalia.eye.device.manage:com.taltalia.eye.device.net.config:com.taltalia.eye.play
packages=$packages:com.taltalia.eye.setting:com.taltalia.qvfun.playback:com.taltalia.qvfun.preview
packages=$packages:com.taltalia.qvfun.device_setting
args=(-S "$root/src/main/res")
for res in "$root"/aar-deps/target/aars/*/res; do
  [ -d "$res" ] && args+=(-S "$res")
done
for manifest in "$root"/aar-deps/target/aars/*/AndroidManifest.xml; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
  [ -n "$pkg" ] && [ -d "$(dirname "$manifest")/res" ] && packages=$packages:$pkg
done
[ -d "$root/src/main/assets" ] && args+=(-A "$root/src/main/assets")
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  --extra-packages "$packages" -F "$target/resources.ap_"
