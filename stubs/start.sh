#!/usr/bin/env bash
# Starts the app: builds when needed, starts the backend replacement on 127.0.0.1:${PORT:-8080},
# and runs the launcher activity under Robolectric against it, printing the screen it shows.
set -euo pipefail
cd "$(dirname "$0")/.."
PORT=${PORT:-8080}
if [ ! -f target/classpath.txt ] || [ -n "$(find src stubs pom.xml -newer target/classpath.txt -print -quit)" ]; then
  mvn -B -q -DskipTests test-compile dependency:build-classpath \
    -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test
fi
CP=target/test-classes:target/classes:$(cat target/classpath.txt)
java -cp "$CP" backend.BackendServer "$PORT" stubs/backend &
BACKEND=$!
trap 'kill $BACKEND 2>/dev/null' EXIT
for _ in $(seq 50); do (exec 3<>/dev/tcp/127.0.0.1/"$PORT") 2>/dev/null && break; sleep 0.2; done
java -Drobolectric.usePreinstrumentedJars=false -Dapi.base.url="http://127.0.0.1:$PORT/" -cp "$CP" host.AppHost \
  2>&1 | grep -vE '^\[Robolectric\] WARN|Invalid ID 0x00000000'
