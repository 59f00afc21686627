#!/bin/bash
# Run by Maven in generate-sources. Unpacks each AAR that Maven copied to target/aar and puts its
# classes on the build's class path (target/classes); links src/main/res with every AAR's res
# through Debian's aapt2 into target/resources.ap_ (with the assets of src/main/assets) and the R
# classes (target/generated-sources/r);
# copies the sources that are built (src/main/java less build-excluded.txt, plus stubs/android)
# to target/built-src.
set -e
cd "$(dirname "$0")"
out=target
rm -rf $out/flat $out/generated-sources/r $out/built-src
mkdir -p $out/classes $out/flat $out/generated-sources/r $out/built-src
res=(); pkgs=()
for a in $out/aar/*.aar; do
  d=${a%.aar}; n=$(basename "$d")
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $out/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out/classes; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # The framework that aapt2 links against is API 29: drop what needs a newer one.
    find "$d/res" -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +
    sed -i '/<attr name="android:lStar"\/>/d' "$d"/res/values/values.xml 2>/dev/null || true
    python3 expand_macros.py "$d/res"
    aapt2 compile --dir "$d/res" -o $out/flat/$n.zip
    res+=(-R $out/flat/$n.zip)
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
aapt2 compile --dir src/main/res -o $out/flat/app.zip
aapt2 link -A src/main/assets -o $out/resources.ap_ -I /usr/share/android-framework-res/framework-res.apk \
  --manifest src/main/AndroidManifest.xml --java $out/generated-sources/r \
  --auto-add-overlay --non-final-ids --stable-ids src/main/res-ids.txt \
  --extra-packages "$(IFS=:; printf '%s' "${pkgs[*]}"):com.jalnedor.common" "${res[@]}" -R $out/flat/app.zip
# The core library reads the framework's lStar under its own name; point it at the library's lStar.
sed -i -E 's/^(\s*)public static int ColorStateListItem_lStar=([0-9]+);/&\n\1public static int ColorStateListItem_android_lStar=\2;/' \
  $out/generated-sources/r/androidx/core/R.java
# Robolectric finds the manifest and the resource table through this file on the test class path.
mkdir -p $out/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$out/resources.ap_" com.proxy.valvoria \
  > $out/test-classes/com/android/tools/test_config.properties
# The sources that are built.
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) \
  | grep -vxF -f <(grep -v '^\s*#' build-excluded.txt | sed '/^\s*$/d') \
  | (cd src/main/java && xargs -r cp --parents -t ../../../$out/built-src)
[ -d stubs/android ] && cp -r stubs/android/. $out/built-src/
# The stand-in for the app's native encryption library (the server's public key).
sh stubs/native/build.sh
exit 0
