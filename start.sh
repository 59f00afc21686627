#!/bin/bash
# Starts the stand-in server, or the app under Robolectric (the app's host on this machine).
#   ./start.sh server [PORT]        the stand-in server (default port 8088); its log goes to stdout
#   ./start.sh app [STEP ...]       the app, pointed at http://127.0.0.1:${PORT:-8088}/
# Steps: tap:ID[#N][*N]  link:ID=TEXT  type:ID=TEXT  swipe:ID  back  wait:MS  show  png:FILE  allow  deny  (see host/src/host/StartApp.kt)
set -e
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/cp.txt \
  > "${TMPDIR:-/tmp}/valvoria-build.log" || { cat "${TMPDIR:-/tmp}/valvoria-build.log"; exit 1; }
cp="target/test-classes:target/classes:$(cat target/cp.txt)"
case "$1" in
  server) shift; exec java -cp "$cp" stubserver.StubServer "${1:-8088}" ;;
  app) shift; exec java -Djava.library.path=target/native -Drobolectric.usePreinstrumentedJars=false \
      -Dvalvoria.api.baseUrl="http://127.0.0.1:${PORT:-8088}/" -cp "$cp" host.StartApp "$@" ;;
  *) echo "usage: $0 server [PORT] | app [STEP ...]" >&2; exit 2 ;;
esac
