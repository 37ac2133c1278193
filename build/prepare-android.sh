#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml), from the project folder.
# Unpacks the AARs that maven-dependency-plugin copied to target/aar/{main,test}: their classes go to
# target/classes (test AARs to target/test-aar-classes, which surefire adds), their res/ folders to aapt. Debian's aapt then
# makes R for the app and each library package and the resources APK that Robolectric loads.
set -euo pipefail
target=target
res_args=()
for scope in main test; do
  out=$target/classes
  [ "$scope" = test ] && out=$target/test-aar-classes
  mkdir -p "$out"
  for aar in "$target"/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*'
    done
    if [ "$scope" = main ] && [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
  done
done

packages=android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview
packages=$packages:android.support.compat:android.support.mediacompat:android.support.transition
packages=$packages:com.afollestad.materialdialogs:me.zhanghai.android.materialprogressbar
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

# Robolectric finds the app through this class-path file.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=telnevio.be.starnetcashless
PROPS
