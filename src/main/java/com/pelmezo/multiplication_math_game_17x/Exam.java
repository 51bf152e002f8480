/*
 * Runs one timed exam of twenty multiplication questions for the level passed in the intent, then
 * scores it and either saves the result or shows a fail dialog. onCreate reads the level, number
 * range and time per question from the extras, builds the countdown in startTimer, and only then
 * asks generateNextQuestion for the first question, since that method calls create on the timer.
 * Each later call, from the Next button or from the timer running out, records the shown question
 * and typed answer in questionList, then either draws a new question or, after the twentieth,
 * scores the list. A rewarded video from the help icon pauses the timer and, when a reward is
 * earned, fills in correctAnswer.
 */
package com.pelmezo.multiplication_math_game_17x;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmezo.multiplication_math_game_17x.Component.CountDownTimerWithPause;
import com.pelmezo.multiplication_math_game_17x.DialogBox.DialogBox_FailResult;
import com.pelmezo.multiplication_math_game_17x.EncapsulatedClasses.Class_Question;
import com.pelmezo.multiplication_math_game_17x.Functions.Functions;
import com.pelmezo.multiplication_math_game_17x.Functions.SQLiteDB;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class Exam extends AppCompatActivity implements RewardedVideoAdListener{

    /**
     * Holds this activity so the anonymous listeners below can pass it where a Context is needed,
     * since inside them `this` is the listener.
     */
    Activity context;

    private AdView mAdView;
    /**
     * One instance serves the whole exam; it is loaded again after every close so help can be used
     * more than once.
     */
    private RewardedVideoAd rewardedVideoAd;
    Button btn_0,btn_1,btn_2,btn_3,btn_4,btn_5,btn_6,btn_7,btn_8,btn_9;
    Button btn_next;
    ImageButton btn_clear;
    ProgressBar progress;
    TextView resultView, questionView, questionCountView,timerText;
    TextView toolBarText;
    ImageView menu_back,menu_help;

    /**
     * name is a string resource that is later read with Integer.parseInt as the fixed factor of
     * every question, so it must be digits; level is the level number as text, used for the
     * toolbar, the pass marks and the database rows.
     */
    String name,level;
    String rangeStart,rangeEnd,timeStart,timeEnd;

    /**
     * Number of questions shown so far, 0 before the first; when a call finds it at 20, all twenty
     * answers are recorded and scored instead of drawing another.
     */
    int questionCount = 0;
    /**
     * The two factors of the current question in the order shown; they are read back when the
     * answer is recorded.
     */
    int col1,col2;
    /**
     * Milliseconds allowed for each question, taken from the "timeEnd" extra.
     */
    int timePeriod = 0;
    int randomINT;
    /**
     * Product for the current question, used only to fill in the answer after a rewarded video.
     */
    int correctAnswer = 0;

    /**
     * One entry per answered question in the order asked; it holds twenty entries when scored.
     */
    ArrayList<Class_Question> questionList = new ArrayList<Class_Question>();
    CountDownTimerWithPause countDownTimer;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exam);
        context = this;

        handler = new Handler();
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        MobileAds.initialize(context,getString(R.string.adMob_AppID));
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();


        progress = findViewById(R.id.progress);
        timerText = findViewById(R.id.timerText);
        questionCountView = findViewById(R.id.questionCountView);
        questionView = findViewById(R.id.questionView);
        resultView = findViewById(R.id.resultView);
        btn_1 = findViewById(R.id.btn_1);
        btn_2 = findViewById(R.id.btn_2);
        btn_3 = findViewById(R.id.btn_3);
        btn_4 = findViewById(R.id.btn_4);
        btn_5 = findViewById(R.id.btn_5);
        btn_6 = findViewById(R.id.btn_6);
        btn_7 = findViewById(R.id.btn_7);
        btn_8 = findViewById(R.id.btn_8);
        btn_9 = findViewById(R.id.btn_9);
        btn_0 = findViewById(R.id.btn_0);
        btn_next = findViewById(R.id.btn_next);
        btn_clear = findViewById(R.id.btn_clear);

        // Tints the progress bar gold.
        progress.getProgressDrawable().setColorFilter(Color.parseColor("#FFD700"), PorterDuff.Mode.SRC_IN);

        // Without a non-empty "level" extra nothing is set up and the screen is closed.
        if(getIntent().getStringExtra("level")!=null && !getIntent().getStringExtra("level").equals("")){
            name = getString(R.string.main_multiplication);

            level = getIntent().getStringExtra("level");
            rangeStart = getIntent().getStringExtra("rangeStart");
            rangeEnd = getIntent().getStringExtra("rangeEnd");
            // Must be a whole number in text, or Integer.parseInt throws here.
            timePeriod =  Integer.parseInt(getIntent().getStringExtra("timeEnd"));

            toolBarText = findViewById(R.id.toolBarText);
            menu_back = findViewById(R.id.menu_back);
            menu_help = findViewById(R.id.menu_help);
            menu_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops the question's countdown so it cannot go on after the exam is left.
                    countDownTimer.cancel();
                    startActivity(new Intent(context, MainActivity.class));
                    Exam.this.finish();
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            });
            menu_help.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        if(Functions.getInternetStatus(context)){
                            startVideoAd();
                        }else {
                            Functions.noConnectionErrorMeg(context);
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            });
            // Shows the fixed factor and the level, for instance a name of "7" and level "3" gives
            // "7X : Level 3".
            toolBarText.setText(name + "X : Level " + level);

            //timer start
            startTimer();

            //first question
            generateNextQuestion();

//keypad actions
            btn_1.setOnClickListener(new View.OnClickListener() {
                // Each digit key appends to the typed answer; there is no length limit here.
                @Override
                public void onClick(View view) {
                    resultView.setText(resultView.getText().toString()+"1");
                }
            });
            btn_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resultView.setText(resultView.getText().toString()+"2");
                }
            });
            btn_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resultView.setText(resultView.getText().toString()+"3");
                }
            });
            btn_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resultView.setText(resultView.getText().toString()+"4");
                }
            });
            btn_5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resultView.setText(resultView.getText().toString()+"5");
                }
            });
            btn_6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resultView.setText(resultView.getText().toString()+"6");
                }
            });
            btn_7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resultView.setText(resultView.getText().toString()+"7");
                }
            });
            btn_8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resultView.setText(resultView.getText().toString()+"8");
                }
            });
            btn_9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resultView.setText(resultView.getText().toString()+"9");
                }
            });
            btn_0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resultView.setText(resultView.getText().toString()+"0");
                }
            });
            btn_clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Empties the typed answer, so the next question would record it as "0".
                    resultView.setText("");
                }
            });
            btn_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        // Next only moves on when online and some answer is typed; a timeout calls
                        // generateNextQuestion without either check.
                        if(Functions.getInternetStatus(context)){
                            if(resultView.getText().toString().equals("")){
                                Toast.makeText(context, "Enter your answer", Toast.LENGTH_SHORT).show();
                            }else {
                                generateNextQuestion();
                            }
                        }else {
                            Functions.noConnectionErrorMeg(context);
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            });
        }else {
            finish();
        }
    }

    //ads part
    private void loadRewardedVideoAd() {
        // Skips the request when a video is already waiting, so repeated closes do not load twice.
        if(!rewardedVideoAd.isLoaded()){
            rewardedVideoAd.loadAd(getString(R.string.adMob_Rewarded_adUnitID),
                    new AdRequest.Builder().build());
        }
    }
    private void startVideoAd(){
        // A tap before the video has loaded does nothing.
        if(rewardedVideoAd.isLoaded()){
            rewardedVideoAd.show();
        }
    }

    //question flow
    private void generateNextQuestion(){
        // Skipped on the first call, since no question has been shown yet to record.
        if (questionCount != 0) {
            Class_Question classTask = new Class_Question();
            classTask.setLevelNo(level);
            classTask.setCol1(col1+"");
            classTask.setCol2(col2+"");
            // An empty answer and a typed "0" are both stored as "0", which the scoring later
            // treats as unanswered.
            classTask.setAnswer(resultView.getText().toString().equals("") || resultView.getText().toString().equals("0")?"0":resultView.getText().toString());
            questionList.add(classTask);
            resultView.setText("");
            // Cancelled so the old countdown cannot fire onFinish and skip the question about to
            // be drawn.
            if(countDownTimer!=null){
                countDownTimer.cancel();
            }
        }
        // Reached on the call after the twentieth question, so questionList now holds twenty
        // answers.
        if (questionCount == 20) {
            int score = 0;
            for (Class_Question q : questionList) {
                // A "0" answer is skipped before any parsing and never earns points.
                if(!q.getAnswer().equals("0")){
                    if (Integer.parseInt(q.getCol1()) * Integer.parseInt(q.getCol2()) == Integer.parseInt(q.getAnswer())) {
                        // Five points per correct answer, so twenty correct gives 100.
                        score = score + 5;
                    }
                }
            }
            // Pass marks are 50, 40 and 30 for levels 1, 2 and 3; a passing score goes to
            // saveResult, anything else shows the fail dialog with the score.
            if((level.equals("1") && score>=50) || (level.equals("2") && score>=40) || (level.equals("3") && score>=30)){
                saveResult(score);
            }else {
                FragmentManager fm = getSupportFragmentManager();
                DialogBox_FailResult dialog = new DialogBox_FailResult(context,name,score+"");
                dialog.show(fm, "my");
            }
        } else {
            // Each new question calls create on the one timer object made in startTimer.
            countDownTimer.create();

            questionCount = questionCount + 1;
            questionCountView.setText(questionCount + " / 20");
            // Five steps per question, so the twentieth question fills the bar to 100.
            progress.setProgress(questionCount*5);

            int starting = Integer.parseInt(rangeStart);
            int ending = Integer.parseInt(rangeEnd);
            Random rand = new Random();
            // Picks a whole number in the inclusive range; with 40 and 60, nextInt(21) gives 0 to
            // 20 and adding 40 gives 40 to 60.
            randomINT = rand.nextInt((ending - starting) + 1) + starting;
            // 0 or 1 decides whether the fixed factor is shown on the right or the left.
            int cond = rand.nextInt(2);

            if(cond==1){
                col1 = randomINT;
                col2 = Integer.parseInt(name);
            }else {
                col2 = randomINT;
                col1 = Integer.parseInt(name);
            }

            questionView.setText(col1+ " X " + col2+" = ");
            // Uses randomINT and the fixed factor directly, so the result is the same whichever
            // side each is shown on.
            correctAnswer = Integer.parseInt(name) * randomINT;
        }
    }
    private void saveResult(int score){
        // Removes the level's earlier rows, so result_sheet keeps only the latest passing attempt
        // for it.
        SQLiteDB.QueryDelete("result_sheet","level",level);
        for (Class_Question q : questionList) {
            int status = 0;
            if(!q.getAnswer().equals("0")){
                if (Integer.parseInt(q.getCol1()) * Integer.parseInt(q.getCol2()) == Integer.parseInt(q.getAnswer())) {
                    status = 1;
                }
            }

            // Stores each question with status 1 when the product matches the answer and 0
            // otherwise, including "0" answers.
            SQLiteDB.QuerySQLiteInsert("result_sheet","level,col1,col2,answer,status",level+","+q.getCol1()+","+ q.getCol2()+","+ q.getAnswer()+","+ status);

            // Writes the same score on every pass through the loop.
            SQLiteDB.QueryUpdate("main_table","marks='"+score+"'","level",level);
            // Unlocks the next level by adding its row with marks 0 and status 1 when none exists;
            // after the first pass the row is found, so it is added once.
            Cursor checkRow = SQLiteDB.QuerySerach("main_table","level",Integer.parseInt(level)+1 + "");
            if(!checkRow.moveToNext()) {
                SQLiteDB.QuerySQLiteInsert("main_table", "level,marks,status", Integer.parseInt(level) + 1 + ",0,1");
            }
            checkRow.close();
        }
        Intent newIntent = new Intent(context, ResultSheet.class);
        // Passes on the extras this exam was started with, along with the level.
        newIntent.putExtras(getIntent());
        newIntent.putExtra("level",level);
        startActivity(newIntent);
        Exam.this.finish();
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
    }
    private void startTimer(){
        countDownTimer = new CountDownTimerWithPause(timePeriod, 1000, true) {
            public void onTick(long millisUntilFinished) {
                // Splits the time left into minutes and seconds, for instance 75000 ms gives 75
                // seconds and shows "01:15".
                int totalSeconds = (int) (millisUntilFinished / 1000);
                int minute = totalSeconds / 60;
                int second = totalSeconds % 60;
                timerText.setText(String.format(Locale.getDefault(), "%02d:%02d", minute, second));
                // Turns red for the last ten seconds only, so 00:05 is red and 01:05 is not.
                if(totalSeconds<=10){
                    timerText.setTextColor(Color.RED);
                }else {
                    timerText.setTextColor(Color.WHITE);
                }
            }
            public void onFinish() {
                // A timeout moves on even with nothing typed, and that answer is stored as "0".
                generateNextQuestion();
            }
        };
    }

    @Override
    public void onRewardedVideoAdLoaded() {}

    @Override
    public void onRewardedVideoAdOpened() {
        // The timer is held while the video plays; closing it resumes the timer.
        countDownTimer.pause();
    }

    @Override
    public void onRewardedVideoStarted() {}

    @Override
    public void onRewardedVideoAdClosed() {
        // Goes on with the question's time, with or without a reward, and prepares another video so
        // help can be used again.
        countDownTimer.resume();
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Called only when the video grants its reward, so closing it early shows no answer.
        showAnswer();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    private void showAnswer(){
        // Posted through the handler made in onCreate, so the text view is changed on the thread
        // that created it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                resultView.setText(correctAnswer+"");
                // Resumes the countdown once the answer is shown; closing the video also resumes
                // it.
                countDownTimer.resume();
            }
        });
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    protected void onPause() {
        // Passes the activity's pause, resume and destroy on to the video ad.
        rewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        rewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        rewardedVideoAd.resume(this);
        super.onResume();
    }

    /**
     * Left empty so the back key does nothing; menu_back is the only way out of an exam.
     */
    @Override
    public void onBackPressed() {

    }
}
