#!/bin/sh
# Unpacks the AARs that copy-dependencies put in target/aar, puts their classes in target/classes,
# runs aapt over the app's and the AARs' resources -> R.java in target/r and target/app.ap_,
# and points Robolectric at them.
set -e
T=$PWD/target
mkdir -p $T/classes $T/r $T/test-classes/com/android/tools
RES= PKGS=
for a in $T/aar/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  if [ -f $d/classes.jar ]; then unzip -qo $d/classes.jar -d $T/classes; fi
  if [ -d $d/res ]; then RES="$RES -S $d/res"; fi
  if [ -s $d/R.txt ]; then PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  --extra-packages ${PKGS#:} -I /usr/share/android-framework-res/framework-res.apk -J $T/r -F $T/app.ap_
printf "android_merged_manifest=%s\nandroid_resource_apk=%s\n" $PWD/src/main/AndroidManifest.xml $T/app.ap_ \
  > $T/test-classes/com/android/tools/test_config.properties
