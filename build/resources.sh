#!/bin/bash
# The resource step: puts the unpacked AARs' classes on the class path (target/classes), links
# src/main/res with their res/ and src/main/assets through Debian's aapt, writes R.java for every R package and the
# linked resources that Robolectric loads (com/android/tools/test_config.properties).
# Arguments: the folder of the AARs (those under classes-only/ give no resources), the build folder, the extra R packages (':' between).
set -e
aars=$1 target=$2 packages=$3
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res=(-S src/main/res)
for file in "$aars"/*.aar "$aars"/classes-only/*.aar; do
    aar=${file%.aar}/
    [ "$file" -nt "$aar" ] && rm -rf "$aar" && unzip -qo "$file" -d "$aar"
    [[ $aar == */classes-only/* ]] && rm -rf "$aar"res "$aar"AndroidManifest.xml
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
    done
    [ -d "$aar"res ] && res+=(-S "$aar"res)
    [ -f "$aar"AndroidManifest.xml ] && package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -1)
    [ -n "$package" ] && packages="$packages:$package" && package=
done
# Debian's framework-res is API 29's; androidx core names android:lStar (API 31): a package "android" that
# holds just that attribute, under its public id, completes the framework for aapt.
mkdir -p "$target/lstar/res/values"
echo '<manifest package="android" />' > "$target/lstar/AndroidManifest.xml"
echo '<resources><attr name="lStar" format="float" /><public type="attr" name="lStar" id="0x01010647" /></resources>' \
    > "$target/lstar/res/values/attrs.xml"
aapt package -f -x -M "$target/lstar/AndroidManifest.xml" -S "$target/lstar/res" -F "$target/lstar.apk"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -I "$target/lstar.apk" --extra-packages "$packages" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
# the sources hold the app's Manifest class (its permission names) already
rm -f "$target/generated-sources/r/cn/dortanor/ybt/Manifest.java"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=cn.dortanor.ybt
PROPERTIES
